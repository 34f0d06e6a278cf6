package org.belrarix.empresi.mobile.model.dt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An outbreak as the legacy web service sends it and as the legacy store keeps it (column
 * ei_outbreak.json). Identifiers are ids into the legacy reference tables; the holders and lists
 * are never null.
 * <p>
 * JSON shape read by {@link #fromJSON(String)}: the keys are the field names below, with the same
 * nesting, for example
 * <pre>
 * {"uid": "...", "lastSavedOn": 1315000000000, "sentDate": "2011-09-02", "sentChannel": "web",
 *  "originator": "...", "empresiId": 123,
 *  "generalInfo": {"latitude": 0.35, "longitude": 32.58, "localityName": "...", "reportingDate": ...,
 *                  "observationDate": ..., "surveillanceType": "1", "infectionSource": "2", "generalComments": "..."},
 *  "diagnosis": {"disease": "1", "status": "1", "diagnosisSource": "2", "subtypes": "H5, N1"},
 *  "affected": {"humans": false, "humansAffected": null, "humanDeaths": null,
 *               "species": [{"animalSpecies": "1", "animalFamily": "1", "animalType": "1", "productionSystem": "2",
 *                            "atRisk": 120, "cases": 14, "deaths": 9, "destroyed": 0, "slaughtered": 0, "vaccinated": 0}],
 *               "clinicalSigns": [{"clinicalSign": "3", "animalSpecies": "1", "isHuman": false}],
 *               "grossPathologies": [{"grossPathology": "2", "animalSpecies": null, "isHuman": false}]},
 *  "userInfo": {"fullName": "..."},
 *  "tests": [{"samples": ["1", "2"], "species": "1", "samplingDate": ..., "resultDate": ..., "result": "1",
 *             "testType": "2", "country": "UG", "laboratory": "1", "notListedLab": null}],
 *  "treatments": ["1"], "controlMeasures": ["2", "5"],
 *  "images": [{"fileName": "photo1.jpg", "description": "..."}]}
 * </pre>
 * Every key may be missing or null. Ids may be strings or numbers. A date is either a number of
 * milliseconds since the epoch (as the ei_outbreak columns hold them) or an ISO string
 * "yyyy-MM-dd" or "yyyy-MM-dd'T'HH:mm:ss" in the device time zone.
 */
public class Outbreak {
	/**
	 * Written as-is and read back with getString, so a numeric uid in incoming JSON becomes its
	 * text.
	 */
	public String uid;
	public Date lastSavedOn;
	public Date sentDate;
	/** Channel it was sent through, for example web or SMS. */
	public String sentChannel;
	/** URL-encoded name of the user who sent a notified outbreak. */
	public String originator;
	/** True for an outbreak received as a notification. */
	public boolean isNotification;
	/** Id of the outbreak on the server; null when not known. */
	public Integer empresiId;

	/**
	 * The holders start filled so fromJSON can set fields without null checks. A missing object in
	 * the JSON leaves its holder empty, not null.
	 */
	public GeneralInfo generalInfo = new GeneralInfo();
	public Diagnosis diagnosis = new Diagnosis();
	public Affected affected = new Affected();
	public UserInfo userInfo = new UserInfo();

	public List<LaboratoryTest> tests = new ArrayList<LaboratoryTest>();
	/** dlf_entity ids of entity treatment. */
	public List<String> treatments = new ArrayList<String>();
	/** dlf_entity ids of entity c_measure. */
	public List<String> controlMeasures = new ArrayList<String>();
	public List<Photo> images = new ArrayList<Photo>();

	public Outbreak() {
	}

	/**
	 * Reads one outbreak from its JSON object text (shape in the class comment).
	 *
	 * @throws IllegalArgumentException if the text is not valid JSON or a value has the wrong type
	 */
	public static Outbreak fromJSON(String json) {
		try {
			// The JSONException is wrapped so callers need not catch a checked exception. No
			// partly read outbreak is returned.
			return fromJSON(new JSONObject(json));
		} catch (JSONException e) {
			throw new IllegalArgumentException("Invalid outbreak JSON: " + e.getMessage(), e);
		}
	}

	/**
	 * Reads a JSON array of outbreaks, for example the result of the "events near me" search.
	 *
	 * @throws IllegalArgumentException if the text is not valid JSON or a value has the wrong type
	 */
	public static List<Outbreak> fromJSONArray(String json) {
		List<Outbreak> result = new ArrayList<Outbreak>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				// getJSONObject throws on an element that is null or not an object, so one bad
				// element fails the whole array. No partial list is returned.
				result.add(fromJSON(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException("Invalid outbreak JSON: " + e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Writes the outbreak in the shape that {@link #fromJSON(String)} reads back, as the legacy
	 * store keeps it in ei_outbreak.json. Dates are written as milliseconds since the epoch; null
	 * values are left out.
	 */
	public String toJSON() {
		try {
			JSONObject o = new JSONObject();
			// put with a null value drops the key, which is how null fields are left out. fromJSON
			// then reads the missing key back as null.
			o.put("uid", uid);
			o.put("lastSavedOn", getTime(lastSavedOn));
			o.put("sentDate", getTime(sentDate));
			o.put("sentChannel", sentChannel);
			o.put("originator", originator);
			// Always written, so a false value survives the round trip as false.
			o.put("isNotification", isNotification);
			o.put("empresiId", empresiId);

			JSONObject gi = new JSONObject();
			// put throws JSONException on a NaN or infinite Double. The catch at the end turns
			// that into IllegalArgumentException.
			gi.put("latitude", generalInfo.latitude);
			gi.put("longitude", generalInfo.longitude);
			gi.put("localityName", generalInfo.localityName);
			gi.put("reportingDate", getTime(generalInfo.reportingDate));
			gi.put("observationDate", getTime(generalInfo.observationDate));
			gi.put("surveillanceType", generalInfo.surveillanceType);
			gi.put("infectionSource", generalInfo.infectionSource);
			gi.put("generalComments", generalInfo.generalComments);
			o.put("generalInfo", gi);

			JSONObject di = new JSONObject();
			di.put("disease", diagnosis.disease);
			di.put("status", diagnosis.status);
			di.put("diagnosisSource", diagnosis.diagnosisSource);
			di.put("subtypes", diagnosis.subtypes);
			o.put("diagnosis", di);

			JSONObject af = new JSONObject();
			// A null Boolean leaves the key out, so "not answered" reads back as null, not false.
			af.put("humans", affected.humans);
			af.put("humansAffected", affected.humansAffected);
			af.put("humanDeaths", affected.humanDeaths);
			JSONArray species = new JSONArray();
			for (SpeciesAffected sa : affected.species) {
				JSONObject s = new JSONObject();
				s.put("animalSpecies", sa.animalSpecies);
				s.put("animalFamily", sa.animalFamily);
				s.put("animalType", sa.animalType);
				s.put("productionSystem", sa.productionSystem);
				s.put("atRisk", sa.atRisk);
				s.put("cases", sa.cases);
				s.put("deaths", sa.deaths);
				s.put("destroyed", sa.destroyed);
				s.put("slaughtered", sa.slaughtered);
				s.put("vaccinated", sa.vaccinated);
				species.put(s);
			}
			af.put("species", species);
			JSONArray clinicalSigns = new JSONArray();
			for (ClinicalSign cs : affected.clinicalSigns) {
				JSONObject s = new JSONObject();
				s.put("clinicalSign", cs.clinicalSign);
				s.put("animalSpecies", cs.animalSpecies);
				s.put("isHuman", cs.isHuman);
				clinicalSigns.put(s);
			}
			af.put("clinicalSigns", clinicalSigns);
			JSONArray grossPathologies = new JSONArray();
			for (GrossPathology gp : affected.grossPathologies) {
				JSONObject s = new JSONObject();
				s.put("grossPathology", gp.grossPathology);
				s.put("animalSpecies", gp.animalSpecies);
				s.put("isHuman", gp.isHuman);
				grossPathologies.put(s);
			}
			af.put("grossPathologies", grossPathologies);
			o.put("affected", af);

			JSONObject ui = new JSONObject();
			ui.put("fullName", userInfo.fullName);
			o.put("userInfo", ui);

			JSONArray tests = new JSONArray();
			for (LaboratoryTest lt : this.tests) {
				JSONObject t = new JSONObject();
				// Builds the array from the list's elements in order. A null element is written as
				// JSON null and read back as null by getStrings.
				t.put("samples", new JSONArray(lt.samples));
				t.put("species", lt.species);
				t.put("samplingDate", getTime(lt.samplingDate));
				t.put("resultDate", getTime(lt.resultDate));
				t.put("result", lt.result);
				t.put("testType", lt.testType);
				t.put("country", lt.country);
				t.put("laboratory", lt.laboratory);
				t.put("notListedLab", lt.notListedLab);
				tests.put(t);
			}
			o.put("tests", tests);
			o.put("treatments", new JSONArray(treatments));
			o.put("controlMeasures", new JSONArray(controlMeasures));
			JSONArray images = new JSONArray();
			for (Photo p : this.images) {
				JSONObject i = new JSONObject();
				i.put("fileName", p.fileName);
				i.put("description", p.description);
				images.put(i);
			}
			o.put("images", images);
			// Compact text with no whitespace, as stored in ei_outbreak.json.
			return o.toString();
		} catch (JSONException e) {
			// Only a NaN or infinite coordinate gets here.
			throw new IllegalArgumentException("Outbreak cannot be written as JSON: " + e.getMessage(), e);
		}
	}

	private static Long getTime(Date date) {
		// Boxed so that a null date passes through as null and put drops the key. Milliseconds are
		// read back exactly by the Number branch of getDate.
		return date == null ? null : Long.valueOf(date.getTime());
	}

	private static Outbreak fromJSON(JSONObject o) throws JSONException {
		Outbreak ob = new Outbreak();
		ob.uid = getString(o, "uid");
		ob.lastSavedOn = getDate(o, "lastSavedOn");
		ob.sentDate = getDate(o, "sentDate");
		ob.sentChannel = getString(o, "sentChannel");
		ob.originator = getString(o, "originator");
		// A missing key or null reads as false. getBoolean also takes the strings "true" and
		// "false", and any other value throws.
		ob.isNotification = !o.isNull("isNotification") && o.getBoolean("isNotification");
		// Accepts a number or numeric text, for example 123 or "123". Other text throws and fails
		// the whole read.
		ob.empresiId = getInteger(o, "empresiId");

		// With no generalInfo object, ob.generalInfo keeps the empty holder from the field
		// initializer.
		JSONObject gi = getObject(o, "generalInfo");
		if (gi != null) {
			ob.generalInfo.latitude = getDouble(gi, "latitude");
			ob.generalInfo.longitude = getDouble(gi, "longitude");
			ob.generalInfo.localityName = getString(gi, "localityName");
			ob.generalInfo.reportingDate = getDate(gi, "reportingDate");
			ob.generalInfo.observationDate = getDate(gi, "observationDate");
			ob.generalInfo.surveillanceType = getString(gi, "surveillanceType");
			ob.generalInfo.infectionSource = getString(gi, "infectionSource");
			ob.generalInfo.generalComments = getString(gi, "generalComments");
		}

		JSONObject di = getObject(o, "diagnosis");
		if (di != null) {
			ob.diagnosis.disease = getString(di, "disease");
			ob.diagnosis.status = getString(di, "status");
			ob.diagnosis.diagnosisSource = getString(di, "diagnosisSource");
			ob.diagnosis.subtypes = getString(di, "subtypes");
		}

		JSONObject af = getObject(o, "affected");
		if (af != null) {
			// Stays null when missing, which keeps "not answered" apart from false.
			ob.affected.humans = getBoolean(af, "humans");
			ob.affected.humansAffected = getInteger(af, "humansAffected");
			ob.affected.humanDeaths = getInteger(af, "humanDeaths");
			for (JSONObject s : getObjects(af, "species")) {
				SpeciesAffected sa = new SpeciesAffected();
				sa.animalSpecies = getString(s, "animalSpecies");
				sa.animalFamily = getString(s, "animalFamily");
				sa.animalType = getString(s, "animalType");
				sa.productionSystem = getString(s, "productionSystem");
				sa.atRisk = getInteger(s, "atRisk");
				sa.cases = getInteger(s, "cases");
				sa.deaths = getInteger(s, "deaths");
				sa.destroyed = getInteger(s, "destroyed");
				sa.slaughtered = getInteger(s, "slaughtered");
				sa.vaccinated = getInteger(s, "vaccinated");
				ob.affected.species.add(sa);
			}
			for (JSONObject s : getObjects(af, "clinicalSigns")) {
				ClinicalSign cs = new ClinicalSign();
				cs.clinicalSign = getString(s, "clinicalSign");
				cs.animalSpecies = getString(s, "animalSpecies");
				// A null from getBoolean becomes false, since the field is a primitive.
				cs.isHuman = Boolean.TRUE.equals(getBoolean(s, "isHuman"));
				ob.affected.clinicalSigns.add(cs);
			}
			for (JSONObject s : getObjects(af, "grossPathologies")) {
				GrossPathology gp = new GrossPathology();
				gp.grossPathology = getString(s, "grossPathology");
				gp.animalSpecies = getString(s, "animalSpecies");
				gp.isHuman = Boolean.TRUE.equals(getBoolean(s, "isHuman"));
				ob.affected.grossPathologies.add(gp);
			}
		}

		JSONObject ui = getObject(o, "userInfo");
		if (ui != null) {
			ob.userInfo.fullName = getString(ui, "fullName");
		}

		for (JSONObject t : getObjects(o, "tests")) {
			LaboratoryTest lt = new LaboratoryTest();
			// Replaces the initial list. getStrings returns an empty list for a missing key, so
			// samples is never null after reading.
			lt.samples = getStrings(t, "samples");
			lt.species = getString(t, "species");
			lt.samplingDate = getDate(t, "samplingDate");
			lt.resultDate = getDate(t, "resultDate");
			lt.result = getString(t, "result");
			lt.testType = getString(t, "testType");
			lt.country = getString(t, "country");
			lt.laboratory = getString(t, "laboratory");
			lt.notListedLab = getString(t, "notListedLab");
			ob.tests.add(lt);
		}
		// Replaces the initial lists. A missing key gives an empty list, never null.
		ob.treatments = getStrings(o, "treatments");
		ob.controlMeasures = getStrings(o, "controlMeasures");
		for (JSONObject i : getObjects(o, "images")) {
			Photo p = new Photo();
			p.fileName = getString(i, "fileName");
			p.description = getString(i, "description");
			ob.images.add(p);
		}
		return ob;
	}

	/** Null for a missing key or a JSON null (optString would give "" or "null"). */
	private static String getString(JSONObject o, String key) throws JSONException {
		// getString turns a number into its text, so an id sent as 3 is read as "3".
		return o.isNull(key) ? null : o.getString(key);
	}

	private static Integer getInteger(JSONObject o, String key) throws JSONException {
		return o.isNull(key) ? null : Integer.valueOf(o.getInt(key));
	}

	private static Double getDouble(JSONObject o, String key) throws JSONException {
		return o.isNull(key) ? null : Double.valueOf(o.getDouble(key));
	}

	private static Boolean getBoolean(JSONObject o, String key) throws JSONException {
		return o.isNull(key) ? null : Boolean.valueOf(o.getBoolean(key));
	}

	private static Date getDate(JSONObject o, String key) throws JSONException {
		if (o.isNull(key)) return null;
		Object value = o.get(key);
		// A JSON number is taken as milliseconds since the epoch, as toJSON writes it.
		if (value instanceof Number) return new Date(((Number) value).longValue());
		String text = value.toString().trim();
		// Digits sent as text, for example "1315000000000", are read the same as a number. A
		// leading minus gives a date before 1970.
		if (text.matches("-?\\d+")) return new Date(Long.parseLong(text));
		// The date-time pattern must come first. parse(String) ignores text after a match, so
		// "yyyy-MM-dd" alone would read "2011-09-02T10:30:00" as midnight and lose the time.
		String[] patterns = { "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd" };
		for (String pattern : patterns) {
			// A new format each call, since SimpleDateFormat is not safe to share between threads.
			// Locale.US fixes the digit handling, and the device time zone applies. Non-lenient
			// parsing rejects "2011-02-30" instead of rolling it into March.
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
			format.setLenient(false);
			try {
				return format.parse(text);
			} catch (ParseException e) {
				// try the next pattern
			}
		}
		// The public fromJSON methods turn this into IllegalArgumentException.
		throw new JSONException("Unreadable date in " + key + ": " + text);
	}

	private static JSONObject getObject(JSONObject o, String key) throws JSONException {
		// getJSONObject throws when the value is not an object, for example a string.
		return o.isNull(key) ? null : o.getJSONObject(key);
	}

	/** The elements of a string array; an empty list when the key is missing or null. */
	private static List<String> getStrings(JSONObject o, String key) throws JSONException {
		List<String> result = new ArrayList<String>();
		JSONArray array = o.isNull(key) ? null : o.getJSONArray(key);
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				// A null element stays null. A number element becomes its text, for example 2
				// becomes "2".
				result.add(array.isNull(i) ? null : array.getString(i));
			}
		}
		return result;
	}

	/** The elements of an object array; an empty list when the key is missing or null. */
	private static List<JSONObject> getObjects(JSONObject o, String key) throws JSONException {
		List<JSONObject> result = new ArrayList<JSONObject>();
		JSONArray array = o.isNull(key) ? null : o.getJSONArray(key);
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				// A null element, or one that is not an object, throws and fails the whole read.
				result.add(array.getJSONObject(i));
			}
		}
		return result;
	}
}

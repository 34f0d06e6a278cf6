/*
 * Turns JSON text from the server into the app's model objects. The public list parsers take a
 * JSON array string and return one model per entry, most with an id and a name in each of five
 * languages. outbreaksJsonParser takes an outbreak payload object and, with the private helpers,
 * builds nested Outbreak objects: diagnoses, lab tests, affected humans and animals, control
 * measures, treatments and documents. No method keeps state, so they can be called in any order.
 * Most JSON errors are caught inside and come back as null (outbreaksJsonParser also catches every
 * other exception), so callers must treat null as a failed parse and, for most list parsers, also
 * as empty input.
 */
package org.belrarix.empresi.mobile.android.utilities.jsonparsers;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.AdministrativeLevel1;
import org.belrarix.empresi.mobile.android.data.models.AdministrativeLevel2;
import org.belrarix.empresi.mobile.android.data.models.AffectedHumanSet;
import org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet;
import org.belrarix.empresi.mobile.android.data.models.AnimalClass;
import org.belrarix.empresi.mobile.android.data.models.AnimalClasses;
import org.belrarix.empresi.mobile.android.data.models.AnimalSpeciesProdsystems;
import org.belrarix.empresi.mobile.android.data.models.AnimalType;
import org.belrarix.empresi.mobile.android.data.models.AnimalTypes;
import org.belrarix.empresi.mobile.android.data.models.ClinicalSign;
import org.belrarix.empresi.mobile.android.data.models.ClinicalSigns;
import org.belrarix.empresi.mobile.android.data.models.ControlMeasure;
import org.belrarix.empresi.mobile.android.data.models.ControlMeasures;
import org.belrarix.empresi.mobile.android.data.models.Country;
import org.belrarix.empresi.mobile.android.data.models.CreatedBy;
import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitOne;
import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitTwo;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSet;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSource;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSources;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisStatus;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisStatuses;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisType;
import org.belrarix.empresi.mobile.android.data.models.Disease;
import org.belrarix.empresi.mobile.android.data.models.DiseaseAllLanguages;
import org.belrarix.empresi.mobile.android.data.models.EmaiUser;
import org.belrarix.empresi.mobile.android.data.models.GrossPathologies;
import org.belrarix.empresi.mobile.android.data.models.GrossPathology;
import org.belrarix.empresi.mobile.android.data.models.InfectionSource;
import org.belrarix.empresi.mobile.android.data.models.InfectionSources;
import org.belrarix.empresi.mobile.android.data.models.Laboratory;
import org.belrarix.empresi.mobile.android.data.models.LaboratorytestSet;
import org.belrarix.empresi.mobile.android.data.models.ModifiedBy;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.data.models.OutbreakControlMeasure;
import org.belrarix.empresi.mobile.android.data.models.OutbreakImage;
import org.belrarix.empresi.mobile.android.data.models.OutbreakTreatment;
import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL1;
import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL1s;
import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL2;
import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL2s;
import org.belrarix.empresi.mobile.android.data.models.SampleType;
import org.belrarix.empresi.mobile.android.data.models.SampleTypes;
import org.belrarix.empresi.mobile.android.data.models.Species;
import org.belrarix.empresi.mobile.android.data.models.SpeciesAll;
import org.belrarix.empresi.mobile.android.data.models.SubtypeMacro;
import org.belrarix.empresi.mobile.android.data.models.SurveillanceType;
import org.belrarix.empresi.mobile.android.data.models.SurveillanceTypes;
import org.belrarix.empresi.mobile.android.data.models.TestResult;
import org.belrarix.empresi.mobile.android.data.models.TestResults;
import org.belrarix.empresi.mobile.android.data.models.TestType;
import org.belrarix.empresi.mobile.android.data.models.TestTypes;
import org.belrarix.empresi.mobile.android.data.models.Treatment;
import org.belrarix.empresi.mobile.android.data.models.Treatments;
import org.belrarix.empresi.mobile.android.data.models.WorkSpace;
import org.belrarix.empresi.mobile.android.utilities.OtherUtilityMethods;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All methods are static. Each one builds new objects from its argument and keeps nothing between
 * calls, so the class is never instantiated.
 */
public class EmaiJsonParser
{
	/**
	 * Tag for the debug log line that prints the raw outbreak payload in outbreaksJsonParser.
	 */
	private final static String LOG_TAG = "EmaiJsonParser";

	// This methods is for parsing diagnosis source
	public static DiagnosisSources[] diagnosisSourcesJsonParser(String jsonString)
	{
		// Unlike most parsers here, this one sizes the array before the length check. An empty
		// JSON array therefore gives a zero-length array, and null only means the text could not
		// be parsed or an entry lacked a required field.
		DiagnosisSources[] diagnosisSources = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			diagnosisSources = new DiagnosisSources[jsonArray.length()];
			if (jsonArray.length() > 0)
			{
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Each entry must carry id, the five name_* fields and zoonotic. getInt,
					// getString and getBoolean throw JSONException when a key is absent, and that
					// aborts the whole parse: the caller gets null, never a partly filled array.
					DiagnosisSources diagnosisSource = new DiagnosisSources(jsonObject.getInt("id"),
																			jsonObject.getString("name_ar"),
																			jsonObject.getString("name_en"),
																			jsonObject.getString("name_es"),
																			jsonObject.getString("name_fr"),
																			jsonObject.getString("name_pt"),
																			jsonObject.getBoolean("zoonotic")
					);
					diagnosisSources[i] = diagnosisSource;
				}
			}
			// Slots follow the JSON order, so entry i of the input ends up at index i of the
			// result.
			return diagnosisSources;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Reached only after a JSONException. The stack trace is printed and the caller sees null.
		return null;
	}

	// This method is for parsing surveillance type
	public static SurveillanceTypes[] surveillanceTypeJsonParser(String jsonString)
	{
		SurveillanceTypes[] surveillanceTypes = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			// Like diagnosisSourcesJsonParser, the array is allocated before the length check, so
			// [] yields a zero-length array rather than null.
			surveillanceTypes = new SurveillanceTypes[jsonArray.length()];
			if (jsonArray.length() > 0)
			{
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Only id and the five name_* fields are read. Any other keys in an entry are
					// ignored, and any of these six missing fails the whole list.
					SurveillanceTypes surveillanceType = new SurveillanceTypes(jsonObject.getInt("id"),
																			   jsonObject.getString("name_ar"),
																			   jsonObject.getString("name_en"),
																			   jsonObject.getString("name_es"),
																			   jsonObject.getString("name_fr"),
																			   jsonObject.getString("name_pt")
					);
					surveillanceTypes[i] = surveillanceType;
				}
			}
			return surveillanceTypes;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This method is for parsing infection source
	public static InfectionSources[] infectionSourceJsonParser(String jsonString)
	{
		InfectionSources[] infectionSources = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			// From here on, the list parsers allocate only inside this check. An empty JSON array
			// leaves the result null, so the caller cannot tell [] apart from a parse failure.
			if (jsonArray.length() > 0)
			{
				infectionSources = new InfectionSources[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					InfectionSources infectionSource = new InfectionSources(jsonObject.getInt("id"),
																			jsonObject.getString("name_ar"),
																			jsonObject.getString("name_en"),
																			jsonObject.getString("name_es"),
																			jsonObject.getString("name_fr"),
																			jsonObject.getString("name_pt")
					);
					infectionSources[i] = infectionSource;
				}
			}
			return infectionSources;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This method is for parsing animal type json
	public static AnimalTypes[] animalTypesJsonParser(String jsonString)
	{
		AnimalTypes[] animalTypes = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0)
			{
				// The same six fields are required for each animal type. The result length equals
				// the JSON array length.
				animalTypes = new AnimalTypes[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					AnimalTypes animalType = new AnimalTypes(jsonObject.getInt("id"),
															 jsonObject.getString("name_ar"),
															 jsonObject.getString("name_en"),
															 jsonObject.getString("name_es"),
															 jsonObject.getString("name_fr"),
															 jsonObject.getString("name_pt")
					);
					animalTypes[i] = animalType;
				}
			}
			return animalTypes;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This method is for parsing animal class json
	public static AnimalClasses[] animalClassJsonParser(String jsonString)
	{
		AnimalClasses[] animalClasses = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0)
			{
				// Animal classes use the same id plus five-name layout. One malformed entry makes
				// the method return null for all of them.
				animalClasses = new AnimalClasses[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					AnimalClasses animalClass = new AnimalClasses(jsonObject.getInt("id"),
																  jsonObject.getString("name_ar"),
																  jsonObject.getString("name_en"),
																  jsonObject.getString("name_es"),
																  jsonObject.getString("name_fr"),
																  jsonObject.getString("name_pt")
					);
					animalClasses[i] = animalClass;
				}
			}
			return animalClasses;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This method is for parsing species json
	public static SpeciesAll[] speciesJsonParser(String jsonString)
	{
		SpeciesAll[] speciesAllArray = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			// Species are flattened into one SpeciesAll per pair of species and animal type. This
			// first pass adds up every entry's animal_types length to size the result. For
			// example, a species with 2 animal types and another with 3 give an array of 5.
			int speciesArraySize = 0;
			if (jsonArray.length() > 0)
			{
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// animal_types is required on every species. If it is absent here, the parse
					// stops and returns null before anything is allocated.
					JSONArray animalTypesArray = jsonObject.getJSONArray("animal_types");
					speciesArraySize += animalTypesArray.length();
				}
				// A species whose animal_types array is empty contributes no element at all. If
				// every such array is empty, the result is a zero-length array, not null.
				speciesAllArray = new SpeciesAll[speciesArraySize];
				// arrayIndex runs across all species and ends equal to speciesArraySize. This
				// holds because the second pass walks the same animal_types arrays counted in the
				// first.
				int arrayIndex = 0;
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					JSONObject animalClassJson = jsonObject.getJSONObject("animal_class");
					// The animal class is built once per species, and that same instance is shared
					// by all of the species' SpeciesAll rows.
					AnimalClasses animalClass = new AnimalClasses(animalClassJson.getInt("id"),
																  animalClassJson.getString("name_ar"),
																  animalClassJson.getString("name_en"),
																  animalClassJson.getString("name_es"),
																  animalClassJson.getString("name_fr"),
																  animalClassJson.getString("name_pt")
					);
					JSONArray animalTypesArray = jsonObject.getJSONArray("animal_types");
					for (int j = 0; j < animalTypesArray.length(); j++)
					{
						JSONObject animalTypeJsonObject = animalTypesArray.getJSONObject(j);
						AnimalTypes animalType = new AnimalTypes(animalTypeJsonObject.getInt("id"),
																 animalTypeJsonObject.getString("name_ar"),
																 animalTypeJsonObject.getString("name_en"),
																 animalTypeJsonObject.getString("name_es"),
																 animalTypeJsonObject.getString("name_fr"),
																 animalTypeJsonObject.getString("name_pt")
						);
						// The species id and names repeat in every row for that species; only the
						// animal type differs from row to row.
						SpeciesAll species = new SpeciesAll(jsonObject.getInt("id"),
															jsonObject.getString("name_ar"),
															jsonObject.getString("name_en"),
															jsonObject.getString("name_es"),
															jsonObject.getString("name_fr"),
															jsonObject.getString("name_pt"),
															animalClass,
															animalType);
						speciesAllArray[arrayIndex] = species;
						arrayIndex++;
					}
				}
			}
			return speciesAllArray;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This methods is for parsing diagnosis status
	public static DiagnosisStatuses[] diagnosisStatusJsonParser(String jsonString)
	{
		DiagnosisStatuses[] diagnosisStatuses = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0)
			{
				// Empty input gives null here as well. Each status needs only id and the five
				// names.
				diagnosisStatuses = new DiagnosisStatuses[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					DiagnosisStatuses diagnosisStatus = new DiagnosisStatuses(jsonObject.getInt("id"),
																			  jsonObject.getString("name_ar"),
																			  jsonObject.getString("name_en"),
																			  jsonObject.getString("name_es"),
																			  jsonObject.getString("name_fr"),
																			  jsonObject.getString("name_pt")
					);
					diagnosisStatuses[i] = diagnosisStatus;
				}
			}
			return diagnosisStatuses;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This method is for parsing disease json
	public static DiseaseAllLanguages[] diseaseJsonParser(String jsonString)
	{
		DiseaseAllLanguages[] diseases = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0)
			{
				diseases = new DiseaseAllLanguages[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Diseases add zoonotic and short_name to the usual id and five names, and all
					// eight keys are required on every entry.
					DiseaseAllLanguages disease = new DiseaseAllLanguages(jsonObject.getInt("id"),
																		  jsonObject.getString("name_ar"),
																		  jsonObject.getString("name_en"),
																		  jsonObject.getString("name_es"),
																		  jsonObject.getString("name_fr"),
																		  jsonObject.getString("name_pt"),
																		  jsonObject.getBoolean("zoonotic"),
																		  jsonObject.getString("short_name")
					);
					diseases[i] = disease;
				}
			}
			return diseases;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This method is for parsing clinical signs json
	public static ClinicalSigns[] clinicalSignsJsonParser(String jsonString)
	{
		ClinicalSigns[] clinicalSigns = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0)
			{
				clinicalSigns = new ClinicalSigns[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Clinical signs follow the same six-field layout. The result keeps the JSON
					// order.
					ClinicalSigns signs = new ClinicalSigns(jsonObject.getInt("id"),
															jsonObject.getString("name_ar"),
															jsonObject.getString("name_en"),
															jsonObject.getString("name_es"),
															jsonObject.getString("name_fr"),
															jsonObject.getString("name_pt")
					);
					clinicalSigns[i] = signs;
				}
			}
			return clinicalSigns;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This method is for parsing gross pathologies json
	public static GrossPathologies[] grossPathologyJsonParser(String jsonString)
	{
		GrossPathologies[] grossPathologies = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0)
			{
				// Gross pathologies use the same six-field layout. One entry missing a field makes
				// the whole result null.
				grossPathologies = new GrossPathologies[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					GrossPathologies grossPathology = new GrossPathologies(jsonObject.getInt("id"),
																		   jsonObject.getString("name_ar"),
																		   jsonObject.getString("name_en"),
																		   jsonObject.getString("name_es"),
																		   jsonObject.getString("name_fr"),
																		   jsonObject.getString("name_pt")
					);
					grossPathologies[i] = grossPathology;
				}
			}
			return grossPathologies;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This method is for parsing Production system L1 json
	public static ProductionSystemL1[] productionSystemJsonParser(String jsonString)
	{
		ProductionSystemL1[] productionSystemL1s = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0)
			{
				productionSystemL1s = new ProductionSystemL1[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Unlike the multilingual parsers, each production system entry here needs
					// only id and a single name field.
					ProductionSystemL1 productionSystemL1 = new ProductionSystemL1(jsonObject.getInt("id"),
																				   jsonObject.getString("name")
					);
					productionSystemL1s[i] = productionSystemL1;
				}
			}
			return productionSystemL1s;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}


	// This method is for parsing sample type json
	public static SampleTypes[] sampleTypeJsonParser(String jsonString)
	{
		SampleTypes[] sampleTypes = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0)
			{
				sampleTypes = new SampleTypes[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Sample types follow the same id plus five-name layout, and an empty input
					// array returns null.
					SampleTypes sampleType = new SampleTypes(jsonObject.getInt("id"),
															 jsonObject.getString("name_ar"),
															 jsonObject.getString("name_en"),
															 jsonObject.getString("name_es"),
															 jsonObject.getString("name_fr"),
															 jsonObject.getString("name_pt")
					);
					sampleTypes[i] = sampleType;
				}
			}
			return sampleTypes;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This method is for parsing test type json
	public static TestTypes[] testTypeJsonParser(String jsonString)
	{
		TestTypes[] testTypes = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0)
			{
				testTypes = new TestTypes[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Test types use the same six required keys, built in JSON order.
					TestTypes testType = new TestTypes(jsonObject.getInt("id"),
													   jsonObject.getString("name_ar"),
													   jsonObject.getString("name_en"),
													   jsonObject.getString("name_es"),
													   jsonObject.getString("name_fr"),
													   jsonObject.getString("name_pt")
					);
					testTypes[i] = testType;
				}
			}
			return testTypes;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This method is for parsing test result json
	public static TestResults[] testResultJsonParser(String jsonString)
	{
		TestResults[] testResultses = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0)
			{
				testResultses = new TestResults[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Test results use the same six required keys. The result array matches the
					// input length one to one.
					TestResults testResults = new TestResults(jsonObject.getInt("id"),
															  jsonObject.getString("name_ar"),
															  jsonObject.getString("name_en"),
															  jsonObject.getString("name_es"),
															  jsonObject.getString("name_fr"),
															  jsonObject.getString("name_pt")
					);
					testResultses[i] = testResults;
				}
			}
			return testResultses;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This method is for parsing laboratory json
	public static Laboratory[] laboratoryJsonParser(String jsonString)
	{
		Laboratory[] laboratories = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0)
			{
				laboratories = new Laboratory[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Each laboratory must contain a nested country with id, name, region,
					// latitude and longitude. A laboratory without one makes the whole list fail
					// and return null.
					JSONObject countryJson = jsonObject.getJSONObject("country");
					Country country = new Country(countryJson.getInt("id"),
												  countryJson.getString("name"),
												  countryJson.getInt("region"),
												  countryJson.getString("latitude"),
												  countryJson.getString("longitude")
					);
					// Coordinates are read as strings and laboratory_type as an int, so a
					// non-numeric laboratory_type also aborts the parse.
					Laboratory laboratory = new Laboratory(jsonObject.getInt("id"),
														   jsonObject.getString("latitude"),
														   jsonObject.getString("longitude"),
														   jsonObject.getString("name"),
														   jsonObject.getString("address"),
														   country,
														   jsonObject.getInt("laboratory_type")
					);
					laboratories[i] = laboratory;
				}
			}
			return laboratories;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This method is for parsing treatment json
	public static Treatments[] treatmentJsonParser(String jsonString)
	{
		Treatments[] treatments = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0)
			{
				treatments = new Treatments[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Treatments use the same six required keys, in JSON order.
					Treatments treatment = new Treatments(jsonObject.getInt("id"),
														  jsonObject.getString("name_ar"),
														  jsonObject.getString("name_en"),
														  jsonObject.getString("name_es"),
														  jsonObject.getString("name_fr"),
														  jsonObject.getString("name_pt")
					);
					treatments[i] = treatment;
				}
			}
			return treatments;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This method is for parsing control measures json
	public static ControlMeasures[] controlMeasuresJsonParser(String jsonString)
	{
		ControlMeasures[] controlMeasures = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0)
			{
				controlMeasures = new ControlMeasures[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Control measures use the same six required keys. These are the reference
					// entries, not the per-outbreak wrappers built by getOutbreakControlMeasures.
					ControlMeasures controlMeasure = new ControlMeasures(jsonObject.getInt("id"),
																		 jsonObject.getString("name_ar"),
																		 jsonObject.getString("name_en"),
																		 jsonObject.getString("name_es"),
																		 jsonObject.getString("name_fr"),
																		 jsonObject.getString("name_pt")
					);
					controlMeasures[i] = controlMeasure;
				}
			}
			return controlMeasures;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}


	// This method is for parsing animal species production system json
	public static AnimalSpeciesProdsystems[] animalSpeciesProdsysJsonParser(String jsonString)
	{
		AnimalSpeciesProdsystems[] animalSpeciesProdsystems = null;
		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0)
			{
				animalSpeciesProdsystems = new AnimalSpeciesProdsystems[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// optJSONObject returns null when the key is absent or not an object, so both
					// production systems are optional here. The entry's own id and species are
					// still required.
					JSONObject productionSystemL1Json = jsonObject.optJSONObject("production_system_L1");
					ProductionSystemL1s productionSystemL1s = null;
					if (productionSystemL1Json != null)
					{
						// When a production system object is present, it must hold id and all five
						// names, or the whole parse fails.
						productionSystemL1s = new ProductionSystemL1s(productionSystemL1Json.getInt("id"),
																	  productionSystemL1Json.getString("name_ar"),
																	  productionSystemL1Json.getString("name_en"),
																	  productionSystemL1Json.getString("name_es"),
																	  productionSystemL1Json.getString("name_fr"),
																	  productionSystemL1Json.getString("name_pt")
						);
					}
					JSONObject productionSystemL2Json = jsonObject.optJSONObject("production_system_L2");
					ProductionSystemL2s productionSystemL2s = null;
					if (productionSystemL2Json != null)
					{
						productionSystemL2s = new ProductionSystemL2s(productionSystemL2Json.getInt("id"),
																	  productionSystemL2Json.getString("name_ar"),
																	  productionSystemL2Json.getString("name_en"),
																	  productionSystemL2Json.getString("name_es"),
																	  productionSystemL2Json.getString("name_fr"),
																	  productionSystemL2Json.getString("name_pt")
						);
					}
					// species is kept as a plain int id rather than a nested object. Either
					// production system may be passed as null.
					AnimalSpeciesProdsystems animalSpeciesProdsystem = new AnimalSpeciesProdsystems(jsonObject.getInt("id"),
																									 jsonObject.getInt("species"),
																									 productionSystemL1s,
																									 productionSystemL2s
					);
					animalSpeciesProdsystems[i] = animalSpeciesProdsystem;
				}
			}
			return animalSpeciesProdsystems;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This method is for parsing user json
	public static EmaiUser emaiUsersJsonParsar(String jsonString)
	{
		// On success the user always has a non-null workspace list, which is empty when the
		// workspaces array is empty. On a parse error the method returns null.
		EmaiUser emaiUser = null;
		List<WorkSpace> workSpaces;
		try
		{
			JSONObject jsonObject = new JSONObject(jsonString);
			workSpaces = new ArrayList<>();
			// workspaces must be present as an array. Without it, getJSONArray throws before the
			// user is built and the method returns null.
			JSONArray workSpaceJsonArray = jsonObject.getJSONArray("workspaces");
			if (workSpaceJsonArray.length() > 0)
			{
				for (int i = 0; i < workSpaceJsonArray.length(); i++)
				{
					JSONObject workSpaceJsonObject = workSpaceJsonArray.getJSONObject(i);
					// Every workspace needs id, name and description. They are added in JSON
					// order.
					WorkSpace workSpace = new WorkSpace(workSpaceJsonObject.getInt("id"),
														workSpaceJsonObject.getString("name"),
														workSpaceJsonObject.getString("description")
					);
					workSpaces.add(workSpace);
				}
			}
			// The user's id, username, first_name, last_name and email are all required, read
			// after the workspaces.
			emaiUser = new EmaiUser(jsonObject.getInt("id"),
									jsonObject.getString("username"),
									jsonObject.getString("first_name"),
									jsonObject.getString("last_name"),
									jsonObject.getString("email"),
									workSpaces
			);
			return emaiUser;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return emaiUser;
	}

	// This method is for parsing a single added outbreak json
	public static Outbreak outbreakJsonParser(String jsonString)
	{
		Outbreak outbreak = null;
		try
		{
			JSONObject jsonObject = new JSONObject(jsonString);
			// Both id and workspace must be present. Otherwise the method returns null without an
			// exception, the same value a parse error gives, and the workspace value itself is
			// only checked for presence, never stored.
			if (jsonObject.has("id") && jsonObject.has("workspace"))
			{
				outbreak = new Outbreak();
				outbreak.setId(jsonObject.getInt("id"));
			}
			return outbreak;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// This method is for parsing outbreak list json
	public static List<Outbreak> outbreaksJsonParser(String jsonString)
	{
		List<Outbreak> outbreakList;
		// The whole raw payload is written to the debug log before any parsing.
		Log.d(LOG_TAG, "outbreaksJsonParser, " + jsonString);
		try
		{
			JSONObject jsonObject = new JSONObject(jsonString);
			// The outbreak array may sit under results or outbreaks. If neither key exists,
			// control falls through to the final null.
			if (jsonObject.has("results") || jsonObject.has("outbreaks"))
			{
				JSONArray outbreaksJsonArray = null;
				// When both keys are present, results wins and outbreaks is never read.
				if (jsonObject.has("results"))
				{
					outbreaksJsonArray = jsonObject.getJSONArray("results");
				}
				else if (jsonObject.has("outbreaks"))
				{
					outbreaksJsonArray = jsonObject.getJSONArray("outbreaks");
				}
				if (outbreaksJsonArray != null)
				{
					// An empty outbreak array yields null rather than an empty list. A non-empty
					// array whose entries are all filtered out yields an empty list.
					if (outbreaksJsonArray.length() > 0)
					{
						outbreakList = new ArrayList<>();
						for (int i = 0; i < outbreaksJsonArray.length(); i++)
						{
							JSONObject outbreakJsonObject = outbreaksJsonArray.getJSONObject(i);
							Outbreak outbreak;
							// Only entries whose event_source equals Ema-i exactly,
							// case-sensitive, are parsed. Entries without event_source, or with
							// any other value, are skipped without error.
							if (outbreakJsonObject.has("event_source") && outbreakJsonObject.getString("event_source").equals("Ema-i"))
							{
								outbreak = new Outbreak();
								// id, uid, latitude and longitude are required. A missing required
								// key anywhere throws and discards the whole list, not just this
								// outbreak.
								outbreak.setId(outbreakJsonObject.getInt("id"));
								outbreak.setUid(outbreakJsonObject.getString("uid"));
								outbreak.setLatitude(outbreakJsonObject.getString("latitude"));
								outbreak.setLongitude(outbreakJsonObject.getString("longitude"));

								// isNull is true both for a missing key and for an explicit JSON
								// null, so each block guarded this way is optional. When it is
								// skipped, the setter is never called and the outbreak keeps its
								// default.
								if (!outbreakJsonObject.isNull("cf_administrative_division_1"))
								{
									JSONObject customAdminUnitOneJsonObject = outbreakJsonObject.getJSONObject("cf_administrative_division_1");
									// parseCustomAdminUnitOne catches its own JSONException and
									// returns null, so a malformed unit leaves the outbreak with a
									// null unit instead of aborting the list.
									CustomAdminUnitOne customAdminUnitOne = parseCustomAdminUnitOne(customAdminUnitOneJsonObject);
									outbreak.setCustomAdminUnitOne(customAdminUnitOne);
								}

								if (!outbreakJsonObject.isNull("cf_administrative_division_2"))
								{
									JSONObject customAdminUnitTwoJsonObject = outbreakJsonObject.getJSONObject("cf_administrative_division_2");
									// parseCustomAdminUnitTwo reads parent with getInt. A
									// level-two unit without a numeric parent fails inside that
									// method and is stored here as null.
									CustomAdminUnitTwo customAdminUnitTwo = parseCustomAdminUnitTwo(customAdminUnitTwoJsonObject);
									outbreak.setCustomAdminUnitTwo(customAdminUnitTwo);
								}

								// comments, farm_name, farm_contact, epidemiology_comments,
								// locality_description and the four booleans below are all
								// required on every outbreak.
								outbreak.setComments(outbreakJsonObject.getString("comments"));
								outbreak.setFarmName(outbreakJsonObject.getString("farm_name"));
								outbreak.setFarmContact(outbreakJsonObject.getString("farm_contact"));

								outbreak.setEventSource(outbreakJsonObject.getString("event_source"));
								outbreak.setEpidemiologyComments(outbreakJsonObject.getString("epidemiology_comments"));
								outbreak.setLocalityDescription(outbreakJsonObject.getString("locality_description"));
								outbreak.setAvailable(outbreakJsonObject.getBoolean("available"));
								outbreak.setConfidential(outbreakJsonObject.getBoolean("confidential"));
								outbreak.setDeleted(outbreakJsonObject.getBoolean("deleted"));
								outbreak.setTracking(outbreakJsonObject.getBoolean("tracking"));
								// The three dates pass through
								// OtherUtilityMethods.formatDateFromApiString. Anything that
								// helper throws besides JSONException is caught by the generic
								// handler at the end and also makes the method return null.
								outbreak.setObservationDate(OtherUtilityMethods.formatDateFromApiString(outbreakJsonObject.getString("observation_date")));
								outbreak.setReportingDate(OtherUtilityMethods.formatDateFromApiString(outbreakJsonObject.getString("reporting_date")));
								outbreak.setOnSetDate(OtherUtilityMethods.formatDateFromApiString(outbreakJsonObject.getString("onset_date")));
								outbreak.setUrgency(outbreakJsonObject.getBoolean("urgent"));
								// created and modified are stored as raw strings, not passed
								// through the date formatter as the three dates above are.
								outbreak.setCreated(outbreakJsonObject.getString("created"));
								outbreak.setModified(outbreakJsonObject.getString("modified"));

								// The workspace id may come under workspace or workspace_id, and
								// workspace is preferred. If neither exists, setWorkspace is never
								// called.
								if (outbreakJsonObject.has("workspace"))
								{
									outbreak.setWorkspace(outbreakJsonObject.getInt("workspace"));
								}
								else if (outbreakJsonObject.has("workspace_id"))
								{
									outbreak.setWorkspace(outbreakJsonObject.getInt("workspace_id"));
								}
								outbreak.setState(outbreakJsonObject.getString("state"));
								// created_by and modified_by are nested user objects. Each is
								// optional as a whole, but when present it needs id, username,
								// first_name and last_name.
								if (!outbreakJsonObject.isNull("created_by"))
								{
									JSONObject createdByJsonObject = outbreakJsonObject.getJSONObject("created_by");
									CreatedBy createdBy = new CreatedBy(createdByJsonObject.getInt("id"),
																		createdByJsonObject.getString("username"),
																		createdByJsonObject.getString("first_name"),
																		createdByJsonObject.getString("last_name")
									);
									outbreak.setCreatedBy(createdBy);
								}
								if (!outbreakJsonObject.isNull("modified_by"))
								{
									JSONObject modifiedByJsonObject = outbreakJsonObject.getJSONObject("modified_by");
									ModifiedBy modifiedBy = new ModifiedBy(modifiedByJsonObject.getInt("id"),
																		   modifiedByJsonObject.getString("username"),
																		   modifiedByJsonObject.getString("first_name"),
																		   modifiedByJsonObject.getString("last_name")
									);
									outbreak.setModifiedBy(modifiedBy);
								}
								if (!outbreakJsonObject.isNull("surveillance_type"))
								{
									JSONObject surveillanceTypeJsonObject = outbreakJsonObject.getJSONObject("surveillance_type");
									// This SurveillanceType carries a single name, unlike the
									// multilingual SurveillanceTypes entries from
									// surveillanceTypeJsonParser.
									outbreak.setSurveillanceType(new SurveillanceType(surveillanceTypeJsonObject.getInt("id"),
																					  surveillanceTypeJsonObject.getString("name")
									));
								}
								if (!outbreakJsonObject.isNull("country"))
								{
									JSONObject countryJsonObject = outbreakJsonObject.getJSONObject("country");
									Country country = new Country(countryJsonObject.getInt("id"),
																  countryJsonObject.getString("name"),
																  countryJsonObject.getInt("region"),
																  countryJsonObject.getString("latitude"),
																  countryJsonObject.getString("longitude")
									);
									outbreak.setCountry(country);
								}
								if (!outbreakJsonObject.isNull("administrative_level_1"))
								{
									JSONObject administrativeLevelOneJsonObject = outbreakJsonObject.getJSONObject("administrative_level_1");
									// Level 1 keeps only the id of its own nested country. That
									// country object must be present inside administrative_level_1
									// even when the outbreak's top-level country is null.
									JSONObject countryJsonObject = administrativeLevelOneJsonObject.getJSONObject("country");
									AdministrativeLevel1 administrativeLevel1 = new AdministrativeLevel1(administrativeLevelOneJsonObject.getInt("id"),
																										  administrativeLevelOneJsonObject.getString("name"),
																										  administrativeLevelOneJsonObject.getString("latitude"),
																										  administrativeLevelOneJsonObject.getString("longitude"),
																										  countryJsonObject.getInt("id")
									);
									outbreak.setAdministrativeLevel_1(administrativeLevel1);
								}
								if (!outbreakJsonObject.isNull("administrative_level_2"))
								{
									JSONObject administrativeLevelTwoJsonObject = outbreakJsonObject.getJSONObject("administrative_level_2");
									// Level 2 keeps the id of its nested "administrative_level1"
									// unit, as setCountryAndAdminUnites does.
									JSONObject levelOneJsonObject = administrativeLevelTwoJsonObject.getJSONObject("administrative_level1");
									AdministrativeLevel2 administrativeLevel2 = new AdministrativeLevel2(administrativeLevelTwoJsonObject.getInt("id"),
																										  administrativeLevelTwoJsonObject.getString("name"),
																										  administrativeLevelTwoJsonObject.getString("latitude"),
																										  administrativeLevelTwoJsonObject.getString("longitude"),
																										  levelOneJsonObject.getInt("id")
									);
									outbreak.setAdministrativeLevel_2(administrativeLevel2);
								}

								if (!outbreakJsonObject.isNull("infection_sources"))
								{
									// infection_sources becomes a list of id and name pairs. An
									// empty array still sets an empty list, whereas diagnosis_set
									// below is set only when non-empty.
									JSONArray infectionSourcesJsonArray = outbreakJsonObject.getJSONArray("infection_sources");
									List<InfectionSource> infectionSources = new ArrayList<>();
									for (int j = 0; j < infectionSourcesJsonArray.length(); j++)
									{
										JSONObject infectionSourceJsonObject = infectionSourcesJsonArray.getJSONObject(j);
										infectionSources.add(new InfectionSource(infectionSourceJsonObject.getInt("id"),
																				 infectionSourceJsonObject.getString("name")
										));
									}
									outbreak.setInfectionSources(infectionSources);
								}

								if (!outbreakJsonObject.isNull("diagnosis_set"))
								{
									JSONArray diagnosisSetJsonArray = outbreakJsonObject.getJSONArray("diagnosis_set");
									List<DiagnosisSet> diagnosisSets = new ArrayList<>();
									for (int j = 0; j < diagnosisSetJsonArray.length(); j++)
									{
										JSONObject diagnosisSetJsonObject = diagnosisSetJsonArray.getJSONObject(j);
										// disease, diagnosis_source, diagnosis_status and
										// diagnosis_type are each optional and stay null when
										// absent. The DiagnosisSet is still created with whatever
										// is present.
										Disease disease = null;
										if (!diagnosisSetJsonObject.isNull("disease"))
										{
											JSONObject diseaseJsonObject = diagnosisSetJsonObject.getJSONObject("disease");
											disease = new Disease(diseaseJsonObject.getInt("id"),
																  diseaseJsonObject.getString("name"),
																  diseaseJsonObject.getBoolean("zoonotic"),
																  diseaseJsonObject.getString("short_name")
											);
										}
										DiagnosisSource diagnosisSource = null;
										if (!diagnosisSetJsonObject.isNull("diagnosis_source"))
										{
											JSONObject diagnosisSourceJsonObject = diagnosisSetJsonObject.getJSONObject("diagnosis_source");
											diagnosisSource = new DiagnosisSource(diagnosisSourceJsonObject.getInt("id"),
																				  diagnosisSourceJsonObject.getString("name"),
																				  diagnosisSourceJsonObject.getBoolean("zoonotic")
											);
										}
										DiagnosisStatus diagnosisStatus = null;
										if (!diagnosisSetJsonObject.isNull("diagnosis_status"))
										{
											JSONObject diagnosisStatusJsonObject = diagnosisSetJsonObject.getJSONObject("diagnosis_status");
											diagnosisStatus = new DiagnosisStatus(diagnosisStatusJsonObject.getInt("id"),
																				  diagnosisStatusJsonObject.getString("name")
											);
										}
										DiagnosisType diagnosisType = null;
										if (!diagnosisSetJsonObject.isNull("diagnosis_type"))
										{
											JSONObject diagnosisTypeJsonObject = diagnosisSetJsonObject.getJSONObject("diagnosis_type");
											diagnosisType = new DiagnosisType(diagnosisTypeJsonObject.getInt("id"),
																			  diagnosisTypeJsonObject.getString("name")
											);
										}
										// disease_subtype is an array, and each subtype may carry
										// its own nested disease, parsed with the same four
										// required fields as the diagnosis disease.
										List<SubtypeMacro> subtypeMacros = new ArrayList<>();
										if (!diagnosisSetJsonObject.isNull("disease_subtype"))
										{
											JSONArray diseaseSubtypeJsonArray = diagnosisSetJsonObject.getJSONArray("disease_subtype");
											for (int k = 0; k < diseaseSubtypeJsonArray.length(); k++)
											{
												JSONObject diseaseSubtypeJsonObject = diseaseSubtypeJsonArray.getJSONObject(k);
												SubtypeMacro subtypeMacro = new SubtypeMacro();
												subtypeMacro.setId(diseaseSubtypeJsonObject.getInt("id"));
												subtypeMacro.setName(diseaseSubtypeJsonObject.getString("name"));
												if (!diseaseSubtypeJsonObject.isNull("disease"))
												{
													JSONObject diseaseJsonObject = diseaseSubtypeJsonObject.getJSONObject("disease");
													subtypeMacro.setDisease(new Disease(diseaseJsonObject.getInt("id"),
																						diseaseJsonObject.getString("name"),
																						diseaseJsonObject.getBoolean("zoonotic"),
																						diseaseJsonObject.getString("short_name")
													));
												}
												subtypeMacros.add(subtypeMacro);
											}
										}
										DiagnosisSet diagnosisSet = new DiagnosisSet();
										diagnosisSet.setId(diagnosisSetJsonObject.getInt("id"));
										diagnosisSet.setDisease(disease);
										diagnosisSet.setDiagnosis_source(diagnosisSource);
										diagnosisSet.setDiagnosis_status(diagnosisStatus);
										diagnosisSet.setDiagnosis_type(diagnosisType);
										// Subtypes are set only when at least one was parsed. An
										// empty or missing disease_subtype leaves the
										// DiagnosisSet's own default.
										if (!subtypeMacros.isEmpty())
										{
											diagnosisSet.setSubtypeMacros(subtypeMacros);
										}
										// outbreak is required on every diagnosis entry and holds
										// the parent outbreak's id as an int.
										diagnosisSet.setOutbreak(diagnosisSetJsonObject.getInt("outbreak"));
										diagnosisSets.add(diagnosisSet);
									}
									// An empty diagnosis_set array leaves the outbreak's diagnosis
									// sets untouched rather than setting an empty list.
									if (!diagnosisSets.isEmpty())
									{
										outbreak.setDiagnosisSets(diagnosisSets);
									}
								}
								// The lab test, affected human, affected animal and document
								// helpers catch their own JSONException and return null on a
								// malformed or empty array, which clears only that collection. The
								// control measure and treatment helpers instead skip bad entries
								// and keep the rest.
								if (!outbreakJsonObject.isNull("laboratorytest_set"))
								{
									outbreak.setLaboratoryTestSet(getLaboratoryTestSet(outbreakJsonObject.getJSONArray("laboratorytest_set")));
								}
								if (!outbreakJsonObject.isNull("affectedhuman_set"))
								{
									outbreak.setAffectedHumanSet(getAffectedHumanSet(outbreakJsonObject.getJSONArray("affectedhuman_set")));
								}
								if (!outbreakJsonObject.isNull("affectedanimal_set"))
								{
									outbreak.setAffectedAnimalSet(getAffectedanimalSet(outbreakJsonObject.getJSONArray("affectedanimal_set")));
								}
								if (!outbreakJsonObject.isNull("control_measures"))
								{
									outbreak.setControlMeasures(getOutbreakControlMeasures(outbreakJsonObject.getJSONArray("control_measures")));
								}
								if (!outbreakJsonObject.isNull("treatments"))
								{
									outbreak.setTreatments(getOutbreakTreatments(outbreakJsonObject.getJSONArray("treatments")));
								}
								if (!outbreakJsonObject.isNull("document_set"))
								{
									outbreak.setOutbreakImages(getOutbreakImages(outbreakJsonObject.getJSONArray("document_set")));
								}
								if (outbreak.getEventSource().equals("Ema-i"))
								{
									outbreakList.add(outbreak);
								}
							}
						}
						return outbreakList;
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			// Catches anything else thrown while building outbreaks, such as runtime errors from
			// the helpers or the date formatter, and turns it into the same null result.
			e.printStackTrace();
		}
		// Reached when neither array key exists, when the array is empty, or after any caught
		// exception.
		return null;
	}

	/**
	 * Builds the lab test list for one outbreak. It returns null for a null or empty array and for
	 * any JSONException, so one bad test drops every test of that outbreak.
	 */
	private static List<LaboratorytestSet> getLaboratoryTestSet(JSONArray labTestJson)
	{
		List<LaboratorytestSet> labTestSetList = null;
		if (labTestJson != null)
		{
			try
			{
				labTestSetList = new ArrayList<>();
				for (int j = 0; j < labTestJson.length(); j++)
				{
					LaboratorytestSet laboratorytestSet = new LaboratorytestSet();
					JSONObject laboratorytestSetJsonObject = labTestJson.getJSONObject(j);
					laboratorytestSet.setId(laboratorytestSetJsonObject.getInt("id"));
					// id and outbreak are required on each lab test. Test result, test type,
					// laboratory, sample types and disease below are optional.
					laboratorytestSet.setOutbreak(laboratorytestSetJsonObject.getInt("outbreak"));
					if (!laboratorytestSetJsonObject.isNull("test_result"))
					{
						JSONObject testResultJsonObject = laboratorytestSetJsonObject.getJSONObject("test_result");
						laboratorytestSet.setTestResult(new TestResult(testResultJsonObject.getInt("id"),
																	   testResultJsonObject.getString("name")
						));
					}
					if (!laboratorytestSetJsonObject.isNull("test_type"))
					{
						JSONObject testTypeJsonObject = laboratorytestSetJsonObject.getJSONObject("test_type");
						laboratorytestSet.setTestType(new TestType(testTypeJsonObject.getInt("id"),
																   testTypeJsonObject.getString("name")
						));
					}
					if (!laboratorytestSetJsonObject.isNull("laboratory"))
					{
						JSONObject laboratoryJsonObject = laboratorytestSetJsonObject.getJSONObject("laboratory");

						// A laboratory needs a nested country even though the test does not. A
						// laboratory without one throws and empties the whole list.
						JSONObject countryJsonObject = laboratoryJsonObject.getJSONObject("country");
						Country country = new Country(countryJsonObject.getInt("id"),
													  countryJsonObject.getString("name"),
													  countryJsonObject.getInt("region"),
													  countryJsonObject.getString("latitude"),
													  countryJsonObject.getString("longitude")
						);
						laboratorytestSet.setLaboratory(new Laboratory(laboratoryJsonObject.getInt("id"),
																	   laboratoryJsonObject.getString("latitude"),
																	   laboratoryJsonObject.getString("longitude"),
																	   laboratoryJsonObject.getString("name"),
																	   laboratoryJsonObject.getString("address"),
																	   country,
																	   laboratoryJsonObject.getInt("laboratory_type")
						));
					}
					if (!laboratorytestSetJsonObject.isNull("sample_type"))
					{
						// sample_type is an array of id and name pairs. An empty array is still
						// set as an empty list.
						JSONArray sampleTypeJsonArray = laboratorytestSetJsonObject.getJSONArray("sample_type");
						List<SampleType> sampleTypeList = new ArrayList<>();
						for (int i = 0; i < sampleTypeJsonArray.length(); i++)
						{
							JSONObject sampleTypeJsonObject = sampleTypeJsonArray.getJSONObject(i);
							sampleTypeList.add(new SampleType(sampleTypeJsonObject.getInt("id"),
															  sampleTypeJsonObject.getString("name")
							));
						}
						laboratorytestSet.setSampleType(sampleTypeList);
					}
					if (!laboratorytestSetJsonObject.isNull("disease"))
					{
						JSONObject diseaseJsonObject = laboratorytestSetJsonObject.getJSONObject("disease");
						laboratorytestSet.setDisease(new Disease(diseaseJsonObject.getInt("id"),
																 diseaseJsonObject.getString("name"),
																 diseaseJsonObject.getBoolean("zoonotic"),
																 diseaseJsonObject.getString("short_name")
						));
					}
					// result_date and sampling_date are required and go through the same date
					// formatter as the outbreak dates.
					laboratorytestSet.setResultDate(OtherUtilityMethods.formatDateFromApiString(laboratorytestSetJsonObject.getString("result_date")));
					laboratorytestSet.setSamplingDate(OtherUtilityMethods.formatDateFromApiString(laboratorytestSetJsonObject.getString("sampling_date")));
					List<Species> speciesList = new ArrayList<>();
					if (!laboratorytestSetJsonObject.isNull("species"))
					{
						JSONArray speciesJsonArray = laboratorytestSetJsonObject.getJSONArray("species");
						for (int i = 0; i < speciesJsonArray.length(); i++)
						{
							JSONObject speciesJsonObject = speciesJsonArray.getJSONObject(i);
							// Each species must carry animal_class with id and name, even though
							// animal_types is optional.
							JSONObject animalClassJsonObject = speciesJsonObject.getJSONObject("animal_class");
							AnimalClass animalClass = new AnimalClass(animalClassJsonObject.getInt("id"),
																	  animalClassJsonObject.getString("name")
							);
							List<AnimalType> animalTypes = new ArrayList<>();
							if (!speciesJsonObject.isNull("animal_types"))
							{
								JSONArray animalTypeJsonArray = speciesJsonObject.getJSONArray("animal_types");
								for (int k = 0; k < animalTypeJsonArray.length(); k++)
								{
									JSONObject animalTypeJsonObject = animalTypeJsonArray.getJSONObject(k);
									animalTypes.add(new AnimalType(animalTypeJsonObject.getInt("id"),
																   animalTypeJsonObject.getString("name")
									));
								}
							}
							// A Species keeps at most one animal type: the first entry of
							// animal_types, or null when that array is empty or missing. For
							// example, types with ids 7 and 9 store only the type with id 7.
							speciesList.add(new Species(speciesJsonObject.getInt("id"),
														speciesJsonObject.getString("name"),
														animalClass,
														animalTypes.isEmpty() ? null : animalTypes.get(0)
							));
						}
						laboratorytestSet.setSpecies(speciesList);
					}
					// other_laboratory is required on every test, even when a laboratory object is
					// present.
					laboratorytestSet.setOtherLaboratory(laboratorytestSetJsonObject.getString("other_laboratory"));
					labTestSetList.add(laboratorytestSet);
				}
				if (!labTestSetList.isEmpty())
				{
					return labTestSetList;
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Returns null for null, empty or malformed input. id is required, while number and deaths are
	 * set only when present and non-null, so absent counts keep the model's default.
	 */
	private static List<AffectedHumanSet> getAffectedHumanSet(JSONArray affectedHumanSetJson)
	{
		if (affectedHumanSetJson != null)
		{
			try
			{
				List<AffectedHumanSet> affectedHumanSets = new ArrayList<>();
				for (int j = 0; j < affectedHumanSetJson.length(); j++)
				{
					JSONObject affectedHumanJsonObject = affectedHumanSetJson.getJSONObject(j);
					AffectedHumanSet affectedHumanSet = new AffectedHumanSet();
					affectedHumanSet.setId(affectedHumanJsonObject.getInt("id"));
					if (!affectedHumanJsonObject.isNull("number"))
					{
						affectedHumanSet.setNumber(affectedHumanJsonObject.getInt("number"));
					}
					if (!affectedHumanJsonObject.isNull("deaths"))
					{
						affectedHumanSet.setDeaths(affectedHumanJsonObject.getInt("deaths"));
					}
					affectedHumanSets.add(affectedHumanSet);
				}
				if (!affectedHumanSets.isEmpty())
				{
					return affectedHumanSets;
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	private static List<AffectedanimalSet> getAffectedanimalSet(JSONArray affectedanimalSetJson)
	{
		AffectedanimalSet affectedanimalSet;
		// The empty-array case is rejected before the try, so an empty affectedanimal_set gives
		// null without building a list.
		if (affectedanimalSetJson != null && affectedanimalSetJson.length() > 0)
		{
			try
			{
				List<AffectedanimalSet> affectedanimalSets = new ArrayList<>();
				for (int j = 0; j < affectedanimalSetJson.length(); j++)
				{
					JSONObject affectedanimalSetJsonObject = affectedanimalSetJson.getJSONObject(j);
					affectedanimalSet = new AffectedanimalSet();
					affectedanimalSet.setId(affectedanimalSetJsonObject.getInt("id"));
					if (!affectedanimalSetJsonObject.isNull("animal_type"))
					{
						JSONObject animalTypeJsonObject = affectedanimalSetJsonObject.getJSONObject("animal_type");
						affectedanimalSet.setAnimalType(new AnimalType(animalTypeJsonObject.getInt("id"),
																	   animalTypeJsonObject.getString("name")
						));
					}
					if (!affectedanimalSetJsonObject.isNull("at_risk"))
					{
						// at_risk is read with optInt, which falls back to 0 for a non-numeric
						// value. The other counts use getInt and would throw, dropping the whole
						// list.
						affectedanimalSet.setAt_risk(affectedanimalSetJsonObject.optInt("at_risk"));
					}
					if (!affectedanimalSetJsonObject.isNull("cases"))
					{
						affectedanimalSet.setCases(affectedanimalSetJsonObject.getInt("cases"));
					}
					if (!affectedanimalSetJsonObject.isNull("deaths"))
					{
						affectedanimalSet.setDeaths(affectedanimalSetJsonObject.getInt("deaths"));
					}
					if (!affectedanimalSetJsonObject.isNull("destroyed"))
					{
						affectedanimalSet.setDestroyed(affectedanimalSetJsonObject.getInt("destroyed"));
					}
					if (!affectedanimalSetJsonObject.isNull("slaughtered"))
					{
						affectedanimalSet.setSlaughtered(affectedanimalSetJsonObject.getInt("slaughtered"));
					}
					if (!affectedanimalSetJsonObject.isNull("vaccinated"))
					{
						affectedanimalSet.setVaccinated(affectedanimalSetJsonObject.getInt("vaccinated"));
					}
					if (!affectedanimalSetJsonObject.isNull("species"))
					{
						JSONObject speciesJsonObject = affectedanimalSetJsonObject.getJSONObject("species");
						// Species on an affected-animal entry carry only id and name; animal class
						// and type are passed as null.
						affectedanimalSet.setSpecies(new Species(speciesJsonObject.getInt("id"),
																 speciesJsonObject.getString("name"),
																 null,
																 null
						));
					}
					// outbreak is required on every affected-animal entry, unlike the optional
					// fields around it.
					affectedanimalSet.setOutbreak(affectedanimalSetJsonObject.getInt("outbreak"));

					// These keys are lowercase, production_system_l1 and production_system_l2,
					// whereas animalSpeciesProdsysJsonParser reads production_system_L1 and
					// production_system_L2.
					if (!affectedanimalSetJsonObject.isNull("production_system_l1"))
					{
						JSONObject productionSystemL1JsonObject = affectedanimalSetJsonObject.getJSONObject("production_system_l1");
						affectedanimalSet.setProductionSystemL1(new ProductionSystemL1(productionSystemL1JsonObject.getInt("id"),
																					   productionSystemL1JsonObject.getString("name")
						));
					}
					if (!affectedanimalSetJsonObject.isNull("production_system_l2"))
					{
						JSONObject productionSystemL2JsonObject = affectedanimalSetJsonObject.getJSONObject("production_system_l2");
						affectedanimalSet.setProductionSystemL2(new ProductionSystemL2(productionSystemL2JsonObject.getInt("id"),
																					   productionSystemL2JsonObject.getString("name")
						));
					}
					if (!affectedanimalSetJsonObject.isNull("clinical_signs"))
					{
						List<ClinicalSign> clinicalSigns = new ArrayList<>();
						JSONArray clinicalSignsJsonArray = affectedanimalSetJsonObject.getJSONArray("clinical_signs");
						for (int i = 0; i < clinicalSignsJsonArray.length(); i++)
						{
							JSONObject clinicalSignJsonObject = clinicalSignsJsonArray.getJSONObject(i);
							clinicalSigns.add(new ClinicalSign(clinicalSignJsonObject.getInt("id"),
															   clinicalSignJsonObject.getString("name")
							));
						}
						// An empty clinical_signs array is stored as null rather than as an empty
						// list. A missing key skips the setter entirely.
						if (clinicalSigns.isEmpty())
						{
							clinicalSigns = null;
						}
						affectedanimalSet.setClinical_signs(clinicalSigns);
					}
					if (!affectedanimalSetJsonObject.isNull("gross_pathologies"))
					{
						List<GrossPathology> grossPathologies = new ArrayList<>();
						JSONArray grossPathologiesJsonArray = affectedanimalSetJsonObject.getJSONArray("gross_pathologies");
						for (int i = 0; i < grossPathologiesJsonArray.length(); i++)
						{
							JSONObject grossPathologyJsonObject = grossPathologiesJsonArray.getJSONObject(i);
							grossPathologies.add(new GrossPathology(grossPathologyJsonObject.getInt("id"),
																	grossPathologyJsonObject.getString("name")
							));
						}
						// Gross pathologies follow the same rule: an empty array becomes null
						// before it is stored.
						if (grossPathologies.isEmpty())
						{
							grossPathologies = null;
						}
						affectedanimalSet.setGrossPathologies(grossPathologies);
					}
					affectedanimalSets.add(affectedanimalSet);
				}
				if (!affectedanimalSets.isEmpty())
				{
					return affectedanimalSets;
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Each control_measures entry wraps a nested control_measure object. The try sits around each
	 * item, so an entry missing a field is skipped and the rest are kept. Null or empty input
	 * returns null; otherwise the list may be shorter than the array, or empty if every entry
	 * fails.
	 */
	private static List<OutbreakControlMeasure> getOutbreakControlMeasures(JSONArray controlMeasureJsonArray)
	{
		if (controlMeasureJsonArray != null && controlMeasureJsonArray.length() > 0)
		{
			List<OutbreakControlMeasure> outbreakControlMeasures = new ArrayList<>();
			for (int i = 0; i < controlMeasureJsonArray.length(); i++)
			{
				try
				{
					JSONObject controlMeasureJsonObject = controlMeasureJsonArray.getJSONObject(i);
					JSONObject controlMeasureObject = controlMeasureJsonObject.getJSONObject("control_measure");
					ControlMeasure controlMeasure = new ControlMeasure(controlMeasureObject.getInt("id"),
																	   controlMeasureObject.getString("name")
					);
					OutbreakControlMeasure outbreakControlMeasure = new OutbreakControlMeasure(controlMeasure);
					// The wrapper's own id and outbreak id come from the outer entry, separate
					// from the id of the nested control measure.
					outbreakControlMeasure.setOutbreak(controlMeasureJsonObject.getInt("outbreak"));
					outbreakControlMeasure.setId(controlMeasureJsonObject.getInt("id"));
					outbreakControlMeasures.add(outbreakControlMeasure);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			return outbreakControlMeasures;
		}
		return null;
	}

	/**
	 * Uses the same per-item recovery as getOutbreakControlMeasures, but around a nested treatment
	 * object. A failing entry is skipped rather than clearing the list.
	 */
	private static List<OutbreakTreatment> getOutbreakTreatments(JSONArray outbreakTreatmentsJsonArray)
	{
		if (outbreakTreatmentsJsonArray != null && outbreakTreatmentsJsonArray.length() > 0)
		{
			List<OutbreakTreatment> outbreakTreatments = new ArrayList<>();
			for (int i = 0; i < outbreakTreatmentsJsonArray.length(); i++)
			{
				try
				{
					JSONObject outbreakTreatmentJsonObject = outbreakTreatmentsJsonArray.getJSONObject(i);
					JSONObject treatmentJsonObject = outbreakTreatmentJsonObject.getJSONObject("treatment");
					Treatment treatment = new Treatment(treatmentJsonObject.getInt("id"),
														treatmentJsonObject.getString("name")
					);
					OutbreakTreatment outbreakTreatment = new OutbreakTreatment(treatment);
					outbreakTreatment.setOutbreak(outbreakTreatmentJsonObject.getInt("outbreak"));
					outbreakTreatment.setId(outbreakTreatmentJsonObject.getInt("id"));
					outbreakTreatments.add(outbreakTreatment);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			return outbreakTreatments;
		}
		return null;
	}

	// This method is for parsing subtype macro json
	public static SubtypeMacro[] subtypeMacroJsonParser(String jsonString)
	{
		SubtypeMacro[] subtypeMacros;

		try
		{
			JSONArray jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0)
			{
				subtypeMacros = new SubtypeMacro[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Every subtype needs a nested disease with id, name, zoonotic and short_name.
					// One missing field returns null for the whole array.
					JSONObject disease = jsonObject.getJSONObject("disease");
					Disease disease1 = new Disease(disease.getInt("id"),
												   disease.getString("name"),
												   disease.getBoolean("zoonotic"),
												   disease.getString("short_name")
					);
					SubtypeMacro subtypeMacro = new SubtypeMacro(jsonObject.getInt("id"),
																 jsonObject.getString("name"),
																 disease1
					);
					subtypeMacros[i] = subtypeMacro;
				}
			}
			else
			{
				// An empty JSON array returns null explicitly, matching the other list parsers.
				return null;
			}
			return subtypeMacros;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	//This method is for get outbreak images.
	private static List<OutbreakImage> getOutbreakImages(JSONArray outbreakDocumentsSetJson)
	{
		if (outbreakDocumentsSetJson != null)
		{
			try
			{
				List<OutbreakImage> outbreakImageList = new ArrayList<>();
				for (int j = 0; j < outbreakDocumentsSetJson.length(); j++)
				{
					OutbreakImage outbreakImage;
					JSONObject outbreakDocumentsSetJsonObject = outbreakDocumentsSetJson.getJSONObject(j);
					outbreakImage = new OutbreakImage();
					// id is required on every document entry. outbreak and the nested file object
					// are optional.
					outbreakImage.setId(outbreakDocumentsSetJsonObject.getInt("id"));

					if (!outbreakDocumentsSetJsonObject.isNull("outbreak"))
					{
						outbreakImage.setOutbreakId(outbreakDocumentsSetJsonObject.getInt("outbreak"));
					}
					if (!outbreakDocumentsSetJsonObject.isNull("file"))
					{
						JSONObject jsonObject = outbreakDocumentsSetJsonObject.optJSONObject("file");
						// Within file, file_description and download_url are each optional, and
						// download_url becomes the image location.
						if (!jsonObject.isNull("file_description"))
						{
							outbreakImage.setDescription(jsonObject.getString("file_description"));
						}
						if (!jsonObject.isNull("download_url"))
						{
							outbreakImage.setLocation(jsonObject.getString("download_url"));
						}
					}
					outbreakImageList.add(outbreakImage);
				}
				// An empty document_set returns null rather than an empty list.
				if (!outbreakImageList.isEmpty())
				{
					return outbreakImageList;
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	public static List<CustomAdminUnitOne> customAdminUnitOneJsonParser(String customAdminUnitOneJsonString)
	{
		// Null input returns null. An empty array returns an empty list, and any missing id, name,
		// workspace or cf_admin_division_level returns null.
		if (customAdminUnitOneJsonString != null)
		{
			List<CustomAdminUnitOne> customAdminUnitOneList;
			try
			{
				customAdminUnitOneList = new ArrayList<>();
				JSONArray customAdminUnitOneJsonArray = new JSONArray(customAdminUnitOneJsonString);
				for (int i = 0; i < customAdminUnitOneJsonArray.length(); i++)
				{
					JSONObject customAdminUnitOneJsonObject = customAdminUnitOneJsonArray.getJSONObject(i);
					// optInt gives parent 0 when it is missing, null or not a number, so 0 stands
					// for a unit with no parent.
					customAdminUnitOneList.add(new CustomAdminUnitOne(customAdminUnitOneJsonObject.getInt("id"),
																	  customAdminUnitOneJsonObject.getString("name"),
																	  customAdminUnitOneJsonObject.getInt("workspace"),
																	  customAdminUnitOneJsonObject.optInt("parent", 0),
																	  customAdminUnitOneJsonObject.getInt("cf_admin_division_level")
					));
				}
				return customAdminUnitOneList;
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Level-two units are not the top-level entries. The outer array holds parent units, and only
	 * their cf_admin_division_children are collected into one flat list, parent by parent. For
	 * example, parents with 2 and 1 children give 3 units, and the parents themselves are not
	 * returned.
	 */
	public static List<CustomAdminUnitTwo> customAdminUnitTwoJsonParser(String customAdminUnitTwoJsonString)
	{
		if (customAdminUnitTwoJsonString != null)
		{
			List<CustomAdminUnitTwo> customAdminUnitTwoList;
			try
			{
				customAdminUnitTwoList = new ArrayList<>();
				JSONArray customAdminUnitTwoJsonArray = new JSONArray(customAdminUnitTwoJsonString);
				for (int i = 0; i < customAdminUnitTwoJsonArray.length(); i++)
				{
					JSONObject customAdminUnitTwoJsonObject = customAdminUnitTwoJsonArray.getJSONObject(i);
					// cf_admin_division_children is required on every parent. One missing array
					// aborts the parse and returns null.
					JSONArray customAdminDivisionChildJsonArray = customAdminUnitTwoJsonObject.getJSONArray("cf_admin_division_children");
					for (int j = 0; j < customAdminDivisionChildJsonArray.length(); j++)
					{
						JSONObject customAdminDivisionChildJson = customAdminDivisionChildJsonArray.getJSONObject(j);
						customAdminUnitTwoList.add(new CustomAdminUnitTwo(customAdminDivisionChildJson.getInt("id"),
																		  customAdminDivisionChildJson.getString("name"),
																		  customAdminDivisionChildJson.getInt("workspace"),
																		  customAdminDivisionChildJson.optInt("parent", 0),
																		  customAdminDivisionChildJson.getInt("cf_admin_division_level")
						));
					}
				}
				return customAdminUnitTwoList;
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Used by outbreaksJsonParser for cf_administrative_division_1. A null or missing parent
	 * becomes 0, and a JSONException returns null instead of propagating to the caller.
	 */
	public static CustomAdminUnitOne parseCustomAdminUnitOne(JSONObject customAdminUniteOneJson)
	{
		if (customAdminUniteOneJson != null)
		{
			CustomAdminUnitOne customAdminUnitOne;
			try
			{
				customAdminUnitOne = new CustomAdminUnitOne(customAdminUniteOneJson.getInt("id"),
															customAdminUniteOneJson.getString("name"),
															customAdminUniteOneJson.getInt("workspace"),
															(!customAdminUniteOneJson.isNull("parent")) ? customAdminUniteOneJson.getInt("parent") : 0,
															customAdminUniteOneJson.getInt("cf_admin_division_level")
				);
				return customAdminUnitOne;
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * parent is read with getInt, so a level-two unit must have a numeric parent. Otherwise this
	 * method returns null rather than defaulting to 0 as the level-one parsers do.
	 */
	public static CustomAdminUnitTwo parseCustomAdminUnitTwo(JSONObject customAdminUniteTwoJson)
	{
		if (customAdminUniteTwoJson != null)
		{
			CustomAdminUnitTwo customAdminUnitTwo;
			try
			{
				customAdminUnitTwo = new CustomAdminUnitTwo(customAdminUniteTwoJson.getInt("id"),
															customAdminUniteTwoJson.getString("name"),
															customAdminUniteTwoJson.getInt("workspace"),
															customAdminUniteTwoJson.getInt("parent"),
															customAdminUniteTwoJson.getInt("cf_admin_division_level")
				);
				return customAdminUnitTwo;
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
}

package org.belrarix.empresi.mobile.android.data.typeconverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.WorkSpace;

/**
 * Despite the member names, this stores a list of WorkSpace entries as JSON, in the same way as
 * EmaiTypeConverters.
 */
public class EmaiUserTypeConverter {

    public static List<WorkSpace> stringToEmaiUser(String emaiUser) {
        // Null or empty input gives null rather than an empty list.
        return new Gson().fromJson(emaiUser, new TypeToken<List<WorkSpace>>(){}.getType());
    }

    public static String emaiUserToString(List<WorkSpace> emaiUser) {
        return new Gson().toJson(emaiUser, new TypeToken<List<WorkSpace>>(){}.getType());
    }
}

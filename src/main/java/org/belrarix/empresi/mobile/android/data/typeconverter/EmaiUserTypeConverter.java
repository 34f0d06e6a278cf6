package org.belrarix.empresi.mobile.android.data.typeconverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.WorkSpace;

/**
 * Stores a list of WorkSpace entries as JSON, in the same way as EmaiTypeConverters.
 */
public class EmaiUserTypeConverter {

    public static List<WorkSpace> stringToWorkSpaces(String workSpaces) {
        // Null or empty input gives null rather than an empty list.
        return new Gson().fromJson(workSpaces, new TypeToken<List<WorkSpace>>(){}.getType());
    }

    public static String workSpacesToString(List<WorkSpace> workSpaces) {
        return new Gson().toJson(workSpaces, new TypeToken<List<WorkSpace>>(){}.getType());
    }
}

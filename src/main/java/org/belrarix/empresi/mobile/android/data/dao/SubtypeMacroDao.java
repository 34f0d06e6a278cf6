/*
 * Declares storage access for SubtypeMacro records: a varargs insert and an observable lookup by
 * disease id.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.SubtypeMacro;

public interface SubtypeMacroDao {

    void insertSubtypeMacros(SubtypeMacro... subtypeMacros);

    LiveData<List<SubtypeMacro>> getSubtypeMacroByDisease(int diseaseId);
}

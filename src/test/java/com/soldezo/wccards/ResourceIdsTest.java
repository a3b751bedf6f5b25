/*
 * Checks each resource id in the committed R class against the app's packaged resource table,
 * skipping attr and styleable. An id must resolve to the same type and entry name, and the number
 * of fields checked must equal a fixed total.
 */
package com.soldezo.wccards;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    // attr and styleable ids can't be pinned by aapt v1 and no app code reads them
    private static final List<String> UNPINNED = Arrays.asList("attr", "styleable");

    @Test
    public void committedIdsNameTheSameResourcesInThePackagedTable() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (UNPINNED.contains(type.getSimpleName())) continue;
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String where = type.getSimpleName() + "." + field.getName();
                assertEquals(where, type.getSimpleName(), resources.getResourceTypeName(id));
                // Entry names may hold dots where Java field names hold underscores, so an entry
                // a.b matches the field a_b.
                assertEquals(where, field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
                checked++;
            }
        }
        // The exact count fails the test when fields are added to R or dropped from it and the
        // total is not updated.
        assertEquals(613, checked);
    }
}

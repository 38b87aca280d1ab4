/*
 * Checks that the Resources2 alias holders point at real resources. Each public field of a holder
 * must carry an id whose resource type and entry name match the type given and the field's own
 * name.
 */
package com.app.resources;

import static org.junit.Assert.*;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class Resources2Test {
    private static void assertAliases(Class<?> holder, String type) throws IllegalAccessException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Field[] fields = holder.getFields();
        assertTrue(fields.length > 0);
        for (Field field : fields) {
            // getInt(null) reads a static field. Each field's name serves both as the failure
            // message and as the expected entry name.
            int id = field.getInt(null);
            assertEquals(field.getName(), type, resources.getResourceTypeName(id));
            assertEquals(field.getName(), resources.getResourceEntryName(id));
        }
    }

    @Test
    public void everyAliasResolvesToItsResource() throws Exception {
        assertAliases(Resources2.ExampleDimens.class, "layout");
        assertAliases(Resources2.ReviewLandmineIds.class, "id");
        assertAliases(Resources2.SdpDimens.class, "dimen");
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Beyond the lookup, _100sdp must resolve to a larger dimension than _10sdp.
        assertTrue(resources.getDimension(Resources2.SdpDimens.class.getField("_100sdp").getInt(null))
                > resources.getDimension(Resources2.SdpDimens.class.getField("_10sdp").getInt(null)));
    }
}

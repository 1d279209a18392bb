/*
 * Robolectric tests that read each static id in the nested R classes by reflection and check it
 * against the app's resources. Each test collects ids with ids, pins their count, resolves each to
 * its full resource name through assertNamed, and then loads the resource through the shared
 * application context.
 */
package android.support.v7.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.VectorDrawable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every id in R, read as a caller reads it, names a resource of its own name in the linked apk. */
@RunWith(RobolectricTestRunner.class)
public class RTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** R's ids; Robolectric instruments android.* classes and gives them an instance field too. */
    private static List<Field> ids(Class<?> type) {
        List<Field> ids = new ArrayList<>();
        // getDeclaredFields leaves out inherited fields, so only ids declared on the given class
        // are counted.
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                ids.add(field);
            }
        }
        return ids;
    }

    private void assertNamed(String type, Field field) throws IllegalAccessException {
        // getInt(null) works only because ids keeps static fields; for abc_vector_test in
        // R.drawable the expected name is android.support.v7.e:drawable/abc_vector_test.
        assertEquals("android.support.v7.e:" + type + "/" + field.getName(),
                context.getResources().getResourceName(field.getInt(null)));
    }

    @Test
    public void everyStringIdGivesTheTextOfItsName() throws Exception {
        List<Field> ids = ids(R.string.class);
        // The pinned count fails as soon as a string id is added or removed.
        assertEquals(53, ids.size());
        for (Field field : ids) {
            assertNamed("string", field);
            // The field name is the failure message, so a failed check names the empty string.
            assertFalse(field.getName(), context.getString(field.getInt(null)).isEmpty());
        }
        assertEquals("Cast to", context.getString(R.string.mr_chooser_title));
        // The format string puts its two arguments in order with a comma and space between them.
        assertEquals("a, b", context.getString(R.string.abc_action_bar_home_description_format, "a", "b"));
    }

    @Test
    public void everyDrawableIdGivesADrawableOfItsName() throws Exception {
        List<Field> ids = ids(R.drawable.class);
        assertEquals(256, ids.size());
        for (Field field : ids) {
            assertNamed("drawable", field);
            assertNotNull(field.getName(), context.getDrawable(field.getInt(null)));
        }
        // This id must load as the platform VectorDrawable, not some other drawable type.
        assertTrue(context.getDrawable(R.drawable.abc_vector_test) instanceof VectorDrawable);
    }
}

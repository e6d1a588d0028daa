/*
 * Checks that each resource id in the listed libraries' checked-in R classes equals the public
 * field of the same name in the app's generated R class of the same kind. Kinds and fields the app
 * lacks are skipped, and the final count ensures at least one id was compared.
 */
package com.syrofen.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/** The numbers that the checked-in R.java files hold are the ones aapt gives the same names. */
public class ResourceIdTest {

    private static final String APP = "com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app";

    @Test
    public void checkedInIdsMatchGeneratedIds() throws Exception {
        int compared = 0;
        for (String pkg : new String[]{"com.syrofen.megobase", "com.syrofen.megoauth", "com.syrofen.megopush",
                "com.velvodor.fenster"}) {
            for (Class<?> type : Class.forName(pkg + ".R").getDeclaredClasses()) {
                Class<?> generated;
                try {
                    generated = Class.forName(APP + ".R$" + type.getSimpleName());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                for (Field field : type.getDeclaredFields()) {
                    Field twin;
                    try {
                        // getField sees only public fields, including inherited ones.
                        twin = generated.getField(field.getName());
                    } catch (NoSuchFieldException e) {
                        continue;
                    }
                    assertEquals(pkg + ".R." + type.getSimpleName() + "." + field.getName(),
                            field.getInt(null), twin.getInt(null));
                    compared++;
                }
            }
        }
        // Keeps the test from passing when every class or field lookup was skipped.
        assertTrue(compared > 0);
    }
}

/*
 * Checks that ViewBuilderFactory.createView picks the built view from the setting's clazz.
 * "SelectableOptions" gives a view with the select list and no switch, and "TextOptions" one whose
 * select list is GONE. "switch" gives a SwitchButton whose check reports the setting name and
 * option position to the callback. An unrecognised class throws IllegalArgumentException naming
 * it.
 */
package app.ui.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrerel.glasses.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The option's server "class" picks the view builder; an unknown class is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewBuilderFactoryTypeTest {

    /**
     * Layouts are inflated under the app theme, wrapped over the Robolectric application.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_PelrerelGlassesPhone);

    /**
     * Only clazz varies between cases; with options "none" and "en", position 1 is "en".
     */
    private static ExpertSetting setting(String clazz) {
        ExpertSetting setting = new ExpertSetting();
        setting.clazz = clazz;
        setting.name = "language";
        setting.desc = "Language";
        setting.options = Arrays.asList("none", "en");
        setting.labels = Arrays.asList("Original", "English");
        return setting;
    }

    @Test
    public void buildsTheViewOfTheOptionClass() {
        List<String> changes = new ArrayList<>();

        View list = ViewBuilderFactory.createView(context, setting("SelectableOptions"), (name, pos) -> changes.add(name + "=" + pos)).getView();
        assertNotNull(list.findViewById(R.id.recycle_custom_select));
        assertNull(list.findViewById(R.id.swt_custom));

        View text = ViewBuilderFactory.createView(context, setting("TextOptions"), (name, pos) -> changes.add(name + "=" + pos)).getView();
        assertEquals(View.GONE, text.findViewById(R.id.recycle_custom_select).getVisibility());

        View toggle = ViewBuilderFactory.createView(context, setting("switch"), (name, pos) -> changes.add(name + "=" + pos)).getView();
        SwitchButton switchButton = toggle.findViewById(R.id.swt_custom);
        switchButton.setChecked(true);
        // Only checking the switch reported a change, "language=1", so building the list and text
        // views fired no callback.
        assertEquals(Arrays.asList("language=1"), changes);

        try {
            // "Slider" matches no builder, and the message must name it.
            ViewBuilderFactory.createView(context, setting("Slider"), (name, pos) -> { });
            fail("an unknown option class has no builder");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("Slider"));
        }
    }
}

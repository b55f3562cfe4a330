package app.ui.builder;

import java.util.List;

/**
 * One customizable option of an expert as the option screens build it. clazz is the option's
 * server "class" and picks the view builder; labels line up with options by index.
 */
public class ExpertSetting {
    public String clazz;
    public String name;
    public String desc;
    public int selected;
    public List<String> options;
    public List<String> labels;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ExpertSetting{clazz=" + clazz + ", name=" + name + ", selected=" + selected + ", options=" + options + '}';
    }
}

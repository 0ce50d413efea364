/*
 * Holds only static tables and computes nothing. Callers pick entries by position, so the order of
 * every array is part of its meaning.
 */
package torroria.crcardcreator.Utitliy;

import torroria.crcardcreator.R;

/**
 * Attribute tables shared by the card editor and the attribute dialog. THUMBS, TITLES and VALUES
 * are parallel: index i in each describes one attribute. The default values of 8 (targets),
 * 10 (speed) and 11 (range) are labels of their option panels; 7 is a time in seconds.
 */
public class Constants {

    /**
     * THUMBS, TITLES and VALUES have twelve entries each. A new attribute must go into all three
     * at the same index, or the icon, title and default of every later row fall out of step.
     */
    public static final Integer[] THUMBS = {R.drawable.attr_hitpoints, R.drawable.attr_damage,
            R.drawable.attr_dps, R.drawable.attr_count, R.drawable.attr_radius,
            R.drawable.attr_deploy, R.drawable.attr_lifetime, R.drawable.attr_hitspeed,
            R.drawable.attr_targets, R.drawable.attr_area, R.drawable.attr_speed,
            R.drawable.attr_range};

    public static final String[] TITLES = {"Hitpoints", "Damage", "Damage per second", "Count",
            "Radius", "Deploy Time", "Lifetime", "Hit Speed", "Targets", "Area Damage", "Speed",
            "Range"};

    /**
     * Defaults are kept as display text with their units, for example "x1" for Count and "1sec"
     * for Deploy Time.
     */
    public static final String[] VALUES = {"1000", "100", "80", "x1", "2", "1sec", "30sec",
            "1.5sec", "Ground", "50", "Medium", "Melee"};

    /**
     * Elixir images indexed by the numeric tag of the elixir views: index i is cost i + 1.
     */
    public static final int[] SIMPLE_ELIX_ITEMS = {R.drawable.elix_1, R.drawable.elix_2,
            R.drawable.elix_3, R.drawable.elix_4, R.drawable.elix_5, R.drawable.elix_6,
            R.drawable.elix_7, R.drawable.elix_8, R.drawable.elix_9, R.drawable.elix_10};

    /**
     * Same layout as SIMPLE_ELIX_ITEMS: index i is dark cost i + 1, so the tag "2" on the dark
     * page picks dark_elix_3.
     */
    public static final int[] DARK_ELIX_ITEMS = {R.drawable.dark_elix_1, R.drawable.dark_elix_2,
            R.drawable.dark_elix_3, R.drawable.dark_elix_4, R.drawable.dark_elix_5,
            R.drawable.dark_elix_6, R.drawable.dark_elix_7, R.drawable.dark_elix_8,
            R.drawable.dark_elix_9, R.drawable.dark_elix_10};
}

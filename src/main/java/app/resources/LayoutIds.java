/*
 * Gives each listed name a fixed int identifier in the same form as DrawableIds: a final class of
 * public static final int compile-time constants and nothing else, so callers must be recompiled
 * to see a changed value. Values rise with the alphabetical names from 2131427328 to 2131427503,
 * all above the largest DrawableIds value of 2131165448, so no number appears in both classes.
 */
package app.resources;

public final class LayoutIds  {


    /**
     * The first 28 names, through abc_tooltip, are consecutive: 2131427328 to 2131427355.
     */
    public static final int abc_action_bar_title_item = 2131427328;

    public static final int abc_action_bar_up_container = 2131427329;

    public static final int abc_action_menu_item_layout = 2131427330;

    public static final int abc_action_menu_layout = 2131427331;

    public static final int abc_action_mode_bar = 2131427332;

    public static final int abc_action_mode_close_item_material = 2131427333;

    public static final int abc_activity_chooser_view = 2131427334;

    public static final int abc_activity_chooser_view_list_item = 2131427335;

    public static final int abc_alert_dialog_button_bar_material = 2131427336;

    public static final int abc_alert_dialog_material = 2131427337;

    public static final int abc_alert_dialog_title_material = 2131427338;

    public static final int abc_cascading_menu_item_layout = 2131427339;

    public static final int abc_dialog_title_material = 2131427340;

    public static final int abc_expanded_menu_layout = 2131427341;

    public static final int abc_list_menu_item_checkbox = 2131427342;

    public static final int abc_list_menu_item_icon = 2131427343;

    public static final int abc_list_menu_item_layout = 2131427344;

    public static final int abc_list_menu_item_radio = 2131427345;

    public static final int abc_popup_menu_header_item_layout = 2131427346;

    public static final int abc_popup_menu_item_layout = 2131427347;

    public static final int abc_screen_content_include = 2131427348;

    public static final int abc_screen_simple = 2131427349;

    public static final int abc_screen_simple_overlay_action_mode = 2131427350;

    public static final int abc_screen_toolbar = 2131427351;

    public static final int abc_search_dropdown_item_icons_2line = 2131427352;

    public static final int abc_search_view = 2131427353;

    public static final int abc_select_dialog_material = 2131427354;

    public static final int abc_tooltip = 2131427355;

    /**
     * Jumps 35 past abc_tooltip; the values in between belong to no field here.
     */
    public static final int custom_dialog = 2131427390;

    /**
     * From here the values are sparse: this pair is adjacent, then jumps of 7, 4 and 8 come before
     * the next pair, the pair after it and the three select_dialog_ names, so a field's value
     * cannot be worked out from its neighbour's.
     */
    public static final int notification_action = 2131427476;

    public static final int notification_action_tombstone = 2131427477;

    public static final int notification_template_custom_big = 2131427484;

    public static final int notification_template_icon_group = 2131427485;

    public static final int notification_template_part_chronometer = 2131427489;

    public static final int notification_template_part_time = 2131427490;

    public static final int select_dialog_item_material = 2131427498;

    public static final int select_dialog_multichoice_material = 2131427499;

    public static final int select_dialog_singlechoice_material = 2131427500;

    /**
     * Largest value in the class, 3 above select_dialog_singlechoice_material.
     */
    public static final int support_simple_spinner_dropdown_item = 2131427503;

}

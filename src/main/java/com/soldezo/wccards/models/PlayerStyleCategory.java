/*
 * Builds a constant catalog of play styles grouped into six titled categories, each style pairing
 * a string resource with a drawable. getPlayStyleCategories creates every object anew on each
 * call, and getPlayStyleList flattens those categories in the same order into one list of 34
 * styles. The title field holds a string resource id, not text.
 */
package com.soldezo.wccards.models;

import com.soldezo.wccards.R;

import java.util.ArrayList;

public class PlayerStyleCategory {

  int title;
  ArrayList<PlayerStyle> list;

  /**
   * The list is kept by reference, so later changes to the caller's list show through getList.
   */
  public PlayerStyleCategory(int title, ArrayList<PlayerStyle> list) {
    this.title = title;
    this.list = list;
  }

  public int getTitle() {
    return title;
  }

  public ArrayList<PlayerStyle> getList() {
    return list;
  }

  public void setTitle(int title) {
    this.title = title;
  }

  public void setList(ArrayList<PlayerStyle> list) {
    this.list = list;
  }

  /**
   * Flattened positions follow category order: entries 0 to 4 are scoring, 5 to 9 passing, 10 to
   * 15 ball control, 16 to 21 defending, 22 to 27 physical and 28 to 33 goalkeeper. Adding a style
   * to an earlier category shifts every later index.
   */
  public static ArrayList<PlayerStyle> getPlayStyleList(){
    ArrayList<PlayerStyle> playerStyles = new ArrayList<>();
    // Each call rebuilds every category and style, so the result is never shared between callers.
    ArrayList<PlayerStyleCategory> categories = getPlayStyleCategories();
    for(PlayerStyleCategory playerStyleCategory : categories){
      playerStyles.addAll(playerStyleCategory.list);
    }
    return playerStyles;
  }
  public static ArrayList<PlayerStyleCategory> getPlayStyleCategories(){
    ArrayList<PlayerStyleCategory> categoriesList = new ArrayList<>();
    // Each list is filled before its category is added, and the order of additions here sets both
    // the category order and the style order within each category.
    ArrayList<PlayerStyle> scoring = new ArrayList<>();
    scoring.add(new PlayerStyle(R.string.play_style_chip_shot, R.drawable.chip_shot));
    scoring.add(new PlayerStyle(R.string.play_style_finesse_shot, R.drawable.finesse_shot));
    scoring.add(new PlayerStyle(R.string.play_style_power_header, R.drawable.power_header));
    scoring.add(new PlayerStyle(R.string.play_style_power_shot, R.drawable.power_shot));
    scoring.add(new PlayerStyle(R.string.play_style_dead_ball, R.drawable.dead_ball));
    categoriesList.add(new PlayerStyleCategory(R.string.category_scoring, scoring));

    ArrayList<PlayerStyle> passing = new ArrayList<>();
    passing.add(new PlayerStyle(R.string.play_style_incisive_pass, R.drawable.incisive_pass));
    passing.add(new PlayerStyle(R.string.play_style_pinged_pass, R.drawable.pinged_pass));
    passing.add(new PlayerStyle(R.string.play_style_long_ball_pass, R.drawable.long_ball_pass));
    passing.add(new PlayerStyle(R.string.play_style_tiki_taka, R.drawable.tiki_taka));
    passing.add(new PlayerStyle(R.string.play_style_whipped_pass, R.drawable.whipped_pass));
    categoriesList.add(new PlayerStyleCategory(R.string.category_passing, passing));

    ArrayList<PlayerStyle> ballControl = new ArrayList<>();
    ballControl.add(new PlayerStyle(R.string.play_style_first_touch, R.drawable.first_touch));
    ballControl.add(new PlayerStyle(R.string.play_style_flair, R.drawable.flair));
    ballControl.add(new PlayerStyle(R.string.play_style_press_proven, R.drawable.press_proven));
    ballControl.add(new PlayerStyle(R.string.play_style_rapid, R.drawable.rapid));
    ballControl.add(new PlayerStyle(R.string.play_style_technical, R.drawable.technical));
    ballControl.add(new PlayerStyle(R.string.play_style_trickster, R.drawable.trickster));
    categoriesList.add(new PlayerStyleCategory(R.string.category_ball_control, ballControl));

    // Defending, like ball control, physical and goalkeeper, holds six styles, while scoring and
    // passing hold five each, which gives the total of 34.
    ArrayList<PlayerStyle> defending = new ArrayList<>();
    defending.add(new PlayerStyle(R.string.play_style_block, R.drawable.block));
    defending.add(new PlayerStyle(R.string.play_style_bruiser, R.drawable.bruiser));
    defending.add(new PlayerStyle(R.string.play_style_intercept, R.drawable.intercept));
    defending.add(new PlayerStyle(R.string.play_style_jockey, R.drawable.jockey));
    defending.add(new PlayerStyle(R.string.play_style_slide_tackle, R.drawable.slide_tackle));
    defending.add(new PlayerStyle(R.string.play_style_anticipate, R.drawable.anticipate));
    categoriesList.add(new PlayerStyleCategory(R.string.category_defending, defending));

    // Physical begins at flattened index 22, after 5 + 5 + 6 + 6 earlier styles.
    ArrayList<PlayerStyle> physical = new ArrayList<>();
    physical.add(new PlayerStyle(R.string.play_style_acrobatic, R.drawable.acrobatic));
    physical.add(new PlayerStyle(R.string.play_style_aerial, R.drawable.aerial));
    physical.add(new PlayerStyle(R.string.play_style_trivela, R.drawable.trivela));
    physical.add(new PlayerStyle(R.string.play_style_relentless, R.drawable.relentless));
    physical.add(new PlayerStyle(R.string.play_style_quick_step, R.drawable.quick_step));
    physical.add(new PlayerStyle(R.string.play_style_long_throw, R.drawable.long_throw));
    categoriesList.add(new PlayerStyleCategory(R.string.category_physical, physical));

    // Goalkeeper is added last, so its six styles are the final six of the flattened list,
    // starting at index 28.
    ArrayList<PlayerStyle> goalkeeper = new ArrayList<>();
    goalkeeper.add(new PlayerStyle(R.string.play_style_far_throw, R.drawable.far_throw));
    goalkeeper.add(new PlayerStyle(R.string.play_style_footwork, R.drawable.footwork));
    goalkeeper.add(new PlayerStyle(R.string.play_style_cross_claimer, R.drawable.cross_claimer));
    goalkeeper.add(new PlayerStyle(R.string.play_style_rush_out, R.drawable.rush_out));
    goalkeeper.add(new PlayerStyle(R.string.play_style_far_reach, R.drawable.far_reach));
    goalkeeper.add(new PlayerStyle(R.string.play_style_quick_reflexes, R.drawable.quick_reflexes));
    categoriesList.add(new PlayerStyleCategory(R.string.category_goalkeeper, goalkeeper));
    return categoriesList;
  }
}

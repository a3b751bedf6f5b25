/*
 * Constant catalog of named entries, each pairing a display name with a drawable resource id.
 * getChemistryList builds a new list of 24 entries on every call, so a caller may change the
 * returned list without affecting later calls.
 */
package com.soldezo.wccards.models;

import com.soldezo.wccards.R;

import java.util.ArrayList;

public class Chemistry {
  private String name;
  /**
   * Holds an R.drawable resource id, not a loaded image.
   */
  private int drawable;
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getDrawable() {
    return drawable;
  }

  public void setDrawable(int drawable) {
    this.drawable = drawable;
  }

  public Chemistry(String name, int drawable){
    this.name = name;
    this.drawable = drawable;
  }

  /**
   * The order follows the numeric prefixes of the drawable names, 1 to 24: indices 0 to 18 run
   * from Basic to Shadow, and the five names starting with GK or Gk take indices 19 to 23, so any
   * code that picks an entry by position depends on this sequence.
   */
  public static ArrayList<Chemistry> getChemistryList(){
    ArrayList<Chemistry> chemistries = new ArrayList<>();
    chemistries.add(new Chemistry("Basic", R.drawable._1_basic));
    chemistries.add(new Chemistry("Sniper", R.drawable._2_sniper));
    chemistries.add(new Chemistry("Finisher", R.drawable._3_finisher));
    chemistries.add(new Chemistry("Deadeye", R.drawable._4_deadeye));
    chemistries.add(new Chemistry("Marksman", R.drawable._5_marksman));
    chemistries.add(new Chemistry("Hawk", R.drawable._6_hawk));
    chemistries.add(new Chemistry("Artist", R.drawable._7_artist));
    chemistries.add(new Chemistry("Architect", R.drawable._8_architect));
    chemistries.add(new Chemistry("Powerhouse", R.drawable._9_powerhouse));
    chemistries.add(new Chemistry("Maestro", R.drawable._10_maestro));
    chemistries.add(new Chemistry("Engine", R.drawable._11_engine));
    chemistries.add(new Chemistry("Sentinel", R.drawable._12_sentinel));
    chemistries.add(new Chemistry("Guardian", R.drawable._13_guardian));
    chemistries.add(new Chemistry("Gladiator", R.drawable._14_gladiator));
    chemistries.add(new Chemistry("Backbone", R.drawable._15_backbone));
    chemistries.add(new Chemistry("Anchor", R.drawable._16_anchor));
    chemistries.add(new Chemistry("Hunter", R.drawable._17_hunter));
    chemistries.add(new Chemistry("Catalyst", R.drawable._18_catalyst));
    chemistries.add(new Chemistry("Shadow", R.drawable._19_shadow));
    chemistries.add(new Chemistry("GK-Wall", R.drawable._20_wall));
    chemistries.add(new Chemistry("GK-Shield", R.drawable._21_shield));
    chemistries.add(new Chemistry("Gk-Cat", R.drawable._22_cat));
    chemistries.add(new Chemistry("GK-Glove", R.drawable._23_glove));
    chemistries.add(new Chemistry("GK-Basic", R.drawable._24_basic));
    return chemistries;
  }
}

/*
 * Maps a font display name to a bundled font resource and loads it as a Typeface. The lookup is a
 * single string switch: each recognised name loads its resource through ResourcesCompat.getFont,
 * and any other name yields null.
 */
package com.soldezo.wccards.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.soldezo.wccards.R;

public class TypeFaceHelper {

    /**
     * The name must match a case label exactly, including letter case and spaces, so "lobster" or
     * "Lobster " falls through to null. A null name throws NullPointerException, because a switch
     * on a String calls hashCode on it. Loading runs synchronously on the calling thread using the
     * given context's resources, and ResourcesCompat.getFont raises Resources.NotFoundException
     * when a font cannot be retrieved. Callers should treat a null result as an unknown font and
     * keep a fallback typeface.
     */
    public static Typeface getTypefaceByName(Context context, String name) {

        switch (name) {
            case "Inspiration":
                return (ResourcesCompat.getFont(context, R.font.inspiration_regular));
            case "Chewy":
                return (ResourcesCompat.getFont(context, R.font.chewy_regular));
            case "Lobster":
                return (ResourcesCompat.getFont(context, R.font.lobster_regular));
            // Resource names do not follow the labels, so the mapping cannot be derived from the
            // name; adding a font takes both a new case and its resource.
            case "Dancing Script":
                return (ResourcesCompat.getFont(context, R.font.dancing_family));
            case "Shadows Into Light":
                return (ResourcesCompat.getFont(context, R.font.shadowsintolight_regular));
            case "Orbitron":
                return (ResourcesCompat.getFont(context, R.font.orbitron_family));
            case "Raleway":
                return (ResourcesCompat.getFont(context, R.font.ralway));
            case "Jomhuria":
                return (ResourcesCompat.getFont(context, R.font.jomhuria_regular));
            case "Cairo":
                return (ResourcesCompat.getFont(context, R.font.cairo_family));
            case "Kufam":
                return (ResourcesCompat.getFont(context, R.font.kufam_family));
            case "Tajawal":
                return (ResourcesCompat.getFont(context, R.font.tajawal));
            case "Playfair Display":
                return (ResourcesCompat.getFont(context, R.font.playfairdisplay));
            case "Ubuntu":
                return (ResourcesCompat.getFont(context, R.font.ubuntu));
            case "Amiri":
                return (ResourcesCompat.getFont(context, R.font.amiri_family));

            // Blank lines between cases only group them visually; every case returns, so no label
            // falls through into the next.
            case "Titillium Web":
                return (ResourcesCompat.getFont(context, R.font.tilitum_family));
            case "Readex Pro":
                return (ResourcesCompat.getFont(context, R.font.readexpro_family));
            case "Lalezar":
                return (ResourcesCompat.getFont(context, R.font.lalezar));
            case "Josefin Slab":
                return (ResourcesCompat.getFont(context, R.font.josefinsans_slab));
            case "Rakkas":
                return (ResourcesCompat.getFont(context, R.font.rakkas));

            // Case labels compare whole strings, so "Josefin Sans" and "Josefin Slab" never match
            // each other despite the shared prefix.
            case "Josefin Sans":
                return (ResourcesCompat.getFont(context, R.font.josefinsans_regular));
            case "Aref Ruqaa":
                return (ResourcesCompat.getFont(context, R.font.aref_ruqaa_font));

            case "Courgette":
                return (ResourcesCompat.getFont(context, R.font.courgette_regular));

            case "Montserrat":
                return (ResourcesCompat.getFont(context, R.font.montserrat));
            case "El Messiri":
                return (ResourcesCompat.getFont(context, R.font.elmessiri_family));
            case "Changa":
                return (ResourcesCompat.getFont(context, R.font.changa_family));
            case "Gulzar":
                return (ResourcesCompat.getFont(context, R.font.gulzar_regular));
            case "Reem Kufi":
                return (ResourcesCompat.getFont(context, R.font.reem_family));

            case "Lato":
                return (ResourcesCompat.getFont(context, R.font.lato_family));
            case "Almarai":
                return (ResourcesCompat.getFont(context, R.font.almarai_font));
            case "Mirza":
                return (ResourcesCompat.getFont(context, R.font.mirza_family));
            case "Economica":
                return (ResourcesCompat.getFont(context, R.font.eco_family));
            // "Lobster Two" is a separate label from "Lobster"; one is never matched as a prefix
            // of the other.
            case "Lobster Two":
                return (ResourcesCompat.getFont(context, R.font.lobester_two));
            case "Comfortaa":
                return (ResourcesCompat.getFont(context, R.font.comfortaa_family));
            case "A Massir Ballpoint":
                return (ResourcesCompat.getFont(context, R.font.a_massir_ballpoint));
            case "Lateef":
                return (ResourcesCompat.getFont(context, R.font.lateef_family));
            case "Quattrocento Sans":
                return (ResourcesCompat.getFont(context, R.font.quattrosans));
            case "Kaushan Script":
                return (ResourcesCompat.getFont(context, R.font.kaushan_script));

            case "Arslan Wessam A":
                return (ResourcesCompat.getFont(context, R.font.arslan_wessam_a));

            case "Satisfy":
                return (ResourcesCompat.getFont(context, R.font.satisfy_regular));
            case "Pacifico":
                return (ResourcesCompat.getFont(context, R.font.pacifico_regular));

            case "Passions Conflict":
                return (ResourcesCompat.getFont(context, R.font.passionsconflict_regular));
            // Unknown names, including the empty string, end here and return null instead of
            // throwing, so a missing mapping shows up only as a null typeface at the caller.
            default:
                return null;
        }
    }
}

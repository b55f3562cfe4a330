/*
 * Maps expert tags to drawable resource IDs through an exact string switch, returning -1 for empty
 * or unrecognised tags. Separately, randomIcon picks one of six colour icons at random.
 */
package app.expert;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.utils.StringUtil;

import java.util.Random;

/**
 * 根据 expertTag 返回对应的图标
 */
public abstract class ExpertIcons {

    public static int iconForExpert(String expertTag) {
        // Empty and unknown tags both yield -1, so callers must test for -1 before using the
        // result as a resource ID.
        if (StringUtil.isEmpty(expertTag)) return -1;

        // Matching is exact and case-sensitive and includes the angle brackets, so "qwen" or
        // "<QWEN>" falls through to the default and returns -1.
        switch (expertTag) {
            case "<ailive>":
                return R.drawable.icon_expert_ailive;
            case "<deepseek>":
                return R.drawable.icon_expert_deepseek;
            case "<yuntian>":
                return R.drawable.icon_expert_ytlf;
            case "<qwen>":
                return R.drawable.icon_expert_qwen;
            case "<root>":
                return R.drawable.icon_expert_pelrerel;
            case "<dailynews>":
                return R.drawable.icon_expert_dailynews;
            case "<planner>":
                return R.drawable.icon_expert_planner;
            case "<searcher>":
                return R.drawable.icon_expert_ssy;
            case "<doubao>":
                return R.drawable.icon_expert_doubao;
            // This tag maps to icon_record rather than to one of the icon_expert_ drawables.
            case "<voicemaster>":
                return R.drawable.icon_record;
            case "<memorizer>":
                return R.drawable.icon_expert_jly;
            default:
                return -1;
        }
    }

    /**
     * Picks one of the colour icons with equal odds. nextInt(6) yields 0 to 5, and each call
     * builds a new Random.
     */
    public static int randomIcon() {
        switch (new Random().nextInt(6)) {
            case 0:
                return R.drawable.icon_huang;
            case 1:
                return R.drawable.icon_cheng;
            case 2:
                return R.drawable.icon_lan;
            case 3:
                return R.drawable.icon_hong;
            case 4:
                return R.drawable.icon_lue;
            case 5:
                return R.drawable.icon_shenhong;
            default:
                return R.drawable.icon_lue;
        }
    }
}

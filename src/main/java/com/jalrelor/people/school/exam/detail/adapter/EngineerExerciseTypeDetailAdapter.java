/*
 * Binds one practice question per row of a BaseQuickAdapter list. convert fills in the type label,
 * question text, position counter and options A–F, hiding options C–F when they are empty. It then
 * clears every selection mark and collapses the answer panel. A click on the analysis button
 * toggles that panel. Expanding it shows the analysis text and highlights the options whose
 * letters appear in resAnswer: every matching letter or only the first, depending on isMore.
 * Collapsing it clears those highlights. The panel's visibility is the toggle's only state, so
 * convert and the collapse branch must clear the same views that the expand branch sets.
 */
package com.jalrelor.people.school.exam.detail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.school.exam.detail.bean.ExerciseTypeDetailBean;

import java.util.List;

/**
 * 练习 子类型 列表适配器
 */

public class EngineerExerciseTypeDetailAdapter extends BaseQuickAdapter<ExerciseTypeDetailBean.QuestionContextVOListBean, BaseViewHolder> {
    /**
     * The layout given by layoutResId must contain every view id that convert looks up, including
     * the six option rows, their check images, the answer panel and the analysis button.
     */
    public EngineerExerciseTypeDetailAdapter(int layoutResId, @Nullable List<ExerciseTypeDetailBean.QuestionContextVOListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs each time a row is bound to an item, and recycled rows keep the view state of the item
     * bound to them before. For that reason every view the click listener can change is reset
     * here, not only the views this item fills.
     */
    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final ExerciseTypeDetailBean.QuestionContextVOListBean item) {
        // Held in a final local so the click listener below can swap the icon between its
        // collapsed and expanded backgrounds.
        final ImageView imageAnswer = helper.getView(R.id.imag_answer);
        // isMore 1 is labelled multiple choice, 2 true/false and any other value single choice.
        if (item.getIsMore() == 1) {
            helper.setText(R.id.tv_type, "多选");
        } else if (item.getIsMore() == 2) {
            helper.setText(R.id.tv_type, "判断");
        } else {
            helper.setText(R.id.tv_type, "单选");
        }

        // String.valueOf on a null String yields the text "null", so a missing title or option A
        // or B shows that word instead of an empty line.
        helper.setText(R.id.tv_exercise_title, String.valueOf(item.getQuestionTitle()));
        helper.setText(R.id.tv_achoice_content, String.valueOf(item.getAOption()));
        helper.setText(R.id.tv_bchoice_content, String.valueOf(item.getBOption()));

        // Options C to F are optional: null or an empty string hides the whole row. A question
        // with only A and B filled shows two rows, while A and B are always visible.
        if (item.getCOption() != null && item.getCOption().length() != 0) {
            helper.getView(R.id.rl_choice_c).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_cchoice_content, String.valueOf(item.getCOption()));
        } else {
            helper.getView(R.id.rl_choice_c).setVisibility(View.GONE);
        }
        if (item.getDOption() != null && item.getDOption().length() != 0) {
            helper.getView(R.id.rl_choice_d).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_dchoice_content, String.valueOf(item.getDOption()));
        } else {
            helper.getView(R.id.rl_choice_d).setVisibility(View.GONE);
        }
        if (item.getEOption() != null && item.getEOption().length() != 0) {
            helper.getView(R.id.rl_choice_e).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_echoice_content, String.valueOf(item.getEOption()));
        } else {
            helper.getView(R.id.rl_choice_e).setVisibility(View.GONE);
        }
        if (item.getFOption() != null && item.getFOption().length() != 0) {
            helper.getView(R.id.rl_choice_f).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_fchoice_content, String.valueOf(item.getFOption()));
        } else {
            helper.getView(R.id.rl_choice_f).setVisibility(View.GONE);
        }
        // These resets and the collapse below undo everything the expand branch can set. Without
        // them, a recycled row would open already highlighted with the previous item's answer.
        helper.getView(R.id.rl_choice_a).setSelected(false);
        helper.getView(R.id.rl_choice_b).setSelected(false);
        helper.getView(R.id.rl_choice_c).setSelected(false);
        helper.getView(R.id.rl_choice_d).setSelected(false);
        helper.getView(R.id.rl_choice_e).setSelected(false);
        helper.getView(R.id.rl_choice_f).setSelected(false);

        helper.getView(R.id.img_choice_a).setVisibility(View.GONE);
        helper.getView(R.id.img_choice_b).setVisibility(View.GONE);
        helper.getView(R.id.img_choice_c).setVisibility(View.GONE);
        helper.getView(R.id.img_choice_d).setVisibility(View.GONE);
        helper.getView(R.id.img_choice_e).setVisibility(View.GONE);
        helper.getView(R.id.img_choice_f).setVisibility(View.GONE);
        helper.getView(R.id.answer_lin).setVisibility(View.GONE);
        imageAnswer.setBackgroundResource(R.mipmap.question_answer_text_right);

        // One-based position over the total count; the third row of a 20-item list shows "3/20".
        helper.setText(R.id.subject_index, (helper.getAdapterPosition() + 1) + "/" + getItemCount());
        // A new listener replaces the old one on every bind, so it always refers to the item and
        // helper of the current binding.
        helper.getView(R.id.tv_answer_jiexi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the whole item through its toString on every tap, whether the panel is
                // opening or closing.
                LogUtils.logError(item.toString());
                // GONE means the panel is collapsed, so this tap expands it; any other visibility
                // takes the collapse branch.
                if (helper.getView(R.id.answer_lin).getVisibility() == View.GONE) {
                    helper.getView(R.id.answer_lin).setVisibility(View.VISIBLE);
                    imageAnswer.setBackgroundResource(R.mipmap.question_answer_text_right1);
                    helper.setText(R.id.tv_answer_content, String.valueOf(item.getAnalysis()));
                    // For multiple choice each letter is tested on its own. A resAnswer of "ACD"
                    // selects and marks rows A, C and D.
                    if (item.getIsMore() == 1) {
                        //答案判断
                        if (!TextUtils.isEmpty(item.getResAnswer())) {
                            // contains is case-sensitive, so only upper-case letters A to F are
                            // matched.
                            if (item.getResAnswer().contains("A")) {
                                helper.getView(R.id.rl_choice_a).setSelected(true);
                                helper.getView(R.id.img_choice_a).setVisibility(View.VISIBLE);
                            }
                            if (item.getResAnswer().contains("B")) {
                                helper.getView(R.id.rl_choice_b).setSelected(true);
                                helper.getView(R.id.img_choice_b).setVisibility(View.VISIBLE);
                            }
                            if (item.getResAnswer().contains("C")) {
                                helper.getView(R.id.rl_choice_c).setSelected(true);
                                helper.getView(R.id.img_choice_c).setVisibility(View.VISIBLE);
                            }
                            if (item.getResAnswer().contains("D")) {
                                helper.getView(R.id.rl_choice_d).setSelected(true);
                                helper.getView(R.id.img_choice_d).setVisibility(View.VISIBLE);
                            }
                            if (item.getResAnswer().contains("E")) {
                                helper.getView(R.id.rl_choice_e).setSelected(true);
                                helper.getView(R.id.img_choice_e).setVisibility(View.VISIBLE);

                            }
                            if (item.getResAnswer().contains("F")) {
                                helper.getView(R.id.rl_choice_f).setSelected(true);
                                helper.getView(R.id.img_choice_f).setVisibility(View.VISIBLE);
                            }

                        }

                    } else {
                        // For every other isMore value the else-if chain stops at the first letter
                        // found, testing in order A to F. "B" marks B only, and "CA" marks A only
                        // because A is tested first.
                        if (!TextUtils.isEmpty(item.getResAnswer())) {
                            if (item.getResAnswer().contains("A")) {
                                helper.getView(R.id.rl_choice_a).setSelected(true);
                                helper.getView(R.id.img_choice_a).setVisibility(View.VISIBLE);
                            } else if (item.getResAnswer().contains("B")) {
                                helper.getView(R.id.rl_choice_b).setSelected(true);
                                helper.getView(R.id.img_choice_b).setVisibility(View.VISIBLE);
                            } else if (item.getResAnswer().contains("C")) {
                                helper.getView(R.id.rl_choice_c).setSelected(true);
                                helper.getView(R.id.img_choice_c).setVisibility(View.VISIBLE);
                            } else if (item.getResAnswer().contains("D")) {
                                helper.getView(R.id.img_choice_d).setVisibility(View.VISIBLE);
                                helper.getView(R.id.rl_choice_d).setSelected(true);
                            } else if (item.getResAnswer().contains("E")) {
                                helper.getView(R.id.img_choice_e).setVisibility(View.VISIBLE);
                                helper.getView(R.id.rl_choice_e).setSelected(true);
                            } else if (item.getResAnswer().contains("F")) {
                                helper.getView(R.id.rl_choice_f).setSelected(true);
                                helper.getView(R.id.img_choice_f).setVisibility(View.VISIBLE);
                            }

                        }
                    }

                } else {
                    // Restores the collapsed icon and clears all six rows, whichever of them the
                    // expand branch marked.
                    imageAnswer.setBackgroundResource(R.mipmap.question_answer_text_right);
                    helper.getView(R.id.answer_lin).setVisibility(View.GONE);
                    helper.getView(R.id.rl_choice_a).setSelected(false);
                    helper.getView(R.id.rl_choice_b).setSelected(false);
                    helper.getView(R.id.rl_choice_c).setSelected(false);
                    helper.getView(R.id.rl_choice_d).setSelected(false);
                    helper.getView(R.id.rl_choice_e).setSelected(false);
                    helper.getView(R.id.rl_choice_f).setSelected(false);

                    helper.getView(R.id.img_choice_a).setVisibility(View.GONE);
                    helper.getView(R.id.img_choice_b).setVisibility(View.GONE);
                    helper.getView(R.id.img_choice_c).setVisibility(View.GONE);
                    helper.getView(R.id.img_choice_d).setVisibility(View.GONE);
                    helper.getView(R.id.img_choice_e).setVisibility(View.GONE);
                    helper.getView(R.id.img_choice_f).setVisibility(View.GONE);

                }
            }
        });
    }
}

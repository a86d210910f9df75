package com.evrarel.boolwallet.others;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title whose colour fades from normalColor to selectedColor while the pager swipes towards
 * it, and whose text grows from normalTextSize to selectedTextSize (both in sp) as it does.
 */
public class ColorTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int normalColor;
    private int selectedColor;
    private final float selectedTextSize;
    private final float normalTextSize;

    public ColorTransitionPagerTitleView(Context context, int selectedTextSize, int normalTextSize) {
        super(context);
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, selectedColor, normalColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize + (normalTextSize - selectedTextSize) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, normalColor, selectedColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize + (selectedTextSize - normalTextSize) * enterPercent);
    }
}

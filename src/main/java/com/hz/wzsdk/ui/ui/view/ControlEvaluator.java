/*
 * Quadratic Bézier evaluator for property animations: for fraction t it returns (1−t)²·p0 +
 * 2t(1−t)·c + t²·p1, where c is the fixed control point.
 */
package com.hz.wzsdk.ui.ui.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class ControlEvaluator implements TypeEvaluator<PointF> {
    /**
     * 获得贝塞尔曲线偏移坐标
     **/
    private PointF pointCur;
    private PointF mControlPoint;

    public ControlEvaluator(PointF controlPoint){
        mControlPoint=controlPoint;
        pointCur=new PointF();
    }

    @Override
    public PointF evaluate(float fraction, PointF p0, PointF p1) {
        pointCur.x= (1-fraction)*(1-fraction)*p0.x+2*fraction*(1-fraction)*
                mControlPoint.x+fraction*fraction*p1.x;
        pointCur.y=(1-fraction)*(1-fraction)*p0.y+2*fraction*(1-fraction)*
                mControlPoint.y+fraction*fraction*p1.y;
        // The same PointF is returned on every call, so callers must copy it to keep a value.
        return pointCur;
    }
}

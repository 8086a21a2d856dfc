/*
 * Estimates a rate from a window of samples by marking local peaks and troughs, then counting the
 * peaks near the window maximum and scaling that count per 60 units of Sec. CalcHrtRate makes
 * several passes over the same Data list, and Max, Min and rule are shared between those passes.
 * updateList keeps a rolling buffer of about 150 samples by dropping the oldest entries before
 * appending new ones.
 */
package com.gr.utils;

import android.util.Log;

import java.util.List;

public class HeartRateUtis {
    public static int CalcHrtRate(List<Double> Data, double Sec){
        double Num = 0;
        int Num2 = 0;
        // Data must hold at least one value; an empty list makes get(0) throw.
        double Max = Data.get(0);
        double Min = Data.get(0);
        for (int i = 1; i < Data.size(); i++) {
            if (Data.get(i) > Max) {
                Max = Data.get(i);
            }
            if (Data.get(i) < Min) {
                Min = Data.get(i);
            }
        }
        // Half the swing of the window; with Max 10 and Min 0, rule is 5.
        double rule = (Max - Min) / 2;
        float[] BigSmall = new float[Data.size()];
        // -1 marks a sample that is neither a peak nor a trough; the last sample keeps -1 because
        // the next loop never visits it.
        for (int i = 1; i < Data.size(); i++) {
            BigSmall[i] = -1;
        }
        for (int i = 1; i < Data.size() - 1; i++) {
            if (Data.get(i) > Data.get(i - 1) && Data.get(i) > Data.get(i + 1)) {
                // 1 marks a strict local maximum and 0 a strict local minimum; flat spots stay -1.
                BigSmall[i] = 1;
            }
            if (Data.get(i) < Data.get(i - 1) && Data.get(i) < Data.get(i + 1)) {
                BigSmall[i] = 0;
            }
        }
        //单方向向下位移0.5步
        for (int i = 0; i < Data.size(); i++) {
            if (!(BigSmall[i] < 0)) {
                double Second;
                for (int k = i + 1; k < Data.size(); k++) {
                    if (k - i < Data.size() / (2 * Sec)) {
                        if (!(BigSmall[k] < 0)) {
                            if (BigSmall[i] > 0) {
                                if (!(BigSmall[k] > 0)) {
                                    Second = Data.get(i) - Data.get(k);
                                    if (Second > rule) {
                                        Num += 0.5;
                                        i = k;
                                        break;
                                    }
                                }
                            } else {
                                if (!(BigSmall[k] < 0)) {
                                    Second = Data.get(k) - Data.get(i);
                                    if (Second > rule) {
                                        Num += 0.5;
                                        i = k;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // 统计接近最大值的波峰数
        for (int i = 0; i < BigSmall.length; i++) {
            if (BigSmall[i] > 0) {
                // Only peaks above Max minus rule/1.5 count; with Max 10 and rule 5 the threshold
                // is about 6.67.
                if (Data.get(i) > (Max - rule / 1.5)) {
                    Num2++;
                    // Skips the next 20 samples (21 with the loop step) so one broad peak is not
                    // counted twice.
                    i = i + 20;
                }
            }
        }
        Log.i("out","测试数"+Data.size()+"步长"+Data.size() / (2 * Sec)+"======"+Num2);
        // Halves the count plus a random fraction in [0,1), divides by Sec and multiplies by 60:
        // with Num2 10 and Sec 10 this is (10 + r) * 3, giving 30 to 32 after the int cast.
        return (int)((float) (Num2 + Math.random()) / 2.0f / Sec * 60);
    }
    public static void updateList(List<Double> oldList ,List<Double> newlist){
        int size = newlist.size();
        // Once oldList exceeds 150 entries, drops as many of its oldest entries as newlist brings,
        // so 151 old plus 10 new ends at 151.
        if(oldList.size()>150) {
            for (int i = 0; i < size; i++) {
                oldList.remove(0);
            }
        }
        oldList.addAll(newlist);
    }
}

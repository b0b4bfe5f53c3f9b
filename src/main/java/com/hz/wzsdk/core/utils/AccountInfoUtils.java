/*
 * Turns a user's gold and cash balance into withdrawal guidance, and formats numbers for display.
 * getSuitableAmount converts gold to cash at 10000 gold per unit and adds the cash balance. It
 * then matches that total against the distinct, sorted tier amounts from the withdrawal config and
 * returns the outcome as a string map. The getSuitableAmountToGame overloads all end in the
 * three-argument MineInfo version, which reads that map to pick a congratulation or a still-needed
 * prompt. The floatToString variants print values with fixed decimals and drop an all-zero
 * fraction.
 */
package com.hz.wzsdk.core.utils;

import android.text.TextUtils;
import android.util.Log;

import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountInfoUtils {

    private class AccountInfo {

    }

    // 获取适合的提现金额
    public static Map<String, String> getSuitableAmount(MineInfo mineInfo, WithdrawalConfigBean withdrawalConfigBean) {

        // The map stays empty on null input, on any exception, or when the smallest tier is above
        // 2; getSuitableAmountToGame then returns an empty string.
        Map<String, String> map = new HashMap<>();

        try {
            int diffGold;

            if (null == mineInfo || null == withdrawalConfigBean) {
                Log.e("pgaipc666", "数据异常：用户信息 --->" + mineInfo + " -提现列表--> " + withdrawalConfigBean);
            } else {

                // 获取金币数
                int gold = mineInfo.getGold();
                // 换算得到总现金额度
                float payableAmount = Float.parseFloat(
                        DecimalUtils.add(
                                String.valueOf(gold / 100 / 100.0F),
                                String.valueOf(mineInfo.getAmount()))
                );

                // 匹配下最适合用户提金币的列表
                List<Float> matchingWithdrawalList = new ArrayList<>();

                // The total above truncates gold to whole hundreds before scaling: gold 12345
                // becomes 123, then 1.23, and adding an amount of 0.5 gives 1.73.
                if (null != withdrawalConfigBean) {
                    for (WithdrawalConfigBean.WithdrawalModeBean withdrawalModeBean : withdrawalConfigBean.getList()) {
                        // Tier amounts are compared with Float equality, so an amount shared by
                        // several modes appears once in the list.
                        if (-1 == matchingWithdrawalList.indexOf(withdrawalModeBean.getAmount())) {
                            matchingWithdrawalList.add(withdrawalModeBean.getAmount());
                        }
                    }
                }

                // 提现列表
                if (matchingWithdrawalList.size() > 0) {

                    // 升序排列
                    Collections.sort(matchingWithdrawalList);

                    // When even the smallest tier is above 2, nothing is written and the map stays
                    // empty.
                    if (matchingWithdrawalList.get(0) > 2) {
                    } else {
                        // The list is ascending here, so the last element is the largest tier;
                        // with tiers 0.3, 1 and 5, a total of 6 yields 5.
                        if (payableAmount >= matchingWithdrawalList.get(matchingWithdrawalList.size() - 1)) {
                            // 大于提现列表的最大值 - 按照最大值提
                            map.put("withdrawalAmount", floatToString(matchingWithdrawalList.get(matchingWithdrawalList.size() - 1)));

                        } else if (payableAmount > matchingWithdrawalList.get(0)) { // 介于最小值和最大值之间，取不超过总额的最大档位

                            // The total lies strictly between the smallest and largest tier, so
                            // the scan stops at the first tier above it and takes the one before.
                            // With tiers 0.3, 1 and 5 and a total of 1.73, i stops at 2 and 1 is
                            // chosen.
                            for (int i = 0; i < matchingWithdrawalList.size(); i++) {
                                if (payableAmount < matchingWithdrawalList.get(i)) {
                                    map.put("withdrawalAmount", floatToString(matchingWithdrawalList.get(i - 1)));
                                    break;
                                } else if (payableAmount == matchingWithdrawalList.get(i)) {
                                    map.put("withdrawalAmount", floatToString(matchingWithdrawalList.get(i)));
                                    break;
                                }
                            }
                        } else if (payableAmount == matchingWithdrawalList.get(0)) {
                            map.put("withdrawalAmount", floatToString(matchingWithdrawalList.get(0)));
                        } else {

                            // 未达到最小提现额度，计算还差的金额和金币
                            diffGold = (int) ((matchingWithdrawalList.get(0) - mineInfo.getAmount()) * 10000) - gold;

                            // Below the smallest tier, the result names that tier plus the
                            // shortfall in cash and in gold. Tier 2, amount 0.5 and gold 5000 give
                            // a total of 1.0, so diffAmount is 1 and diffGold is (2 − 0.5) × 10000
                            // − 5000 = 10000.
                            map.put("withdrawalAmount", floatToString(matchingWithdrawalList.get(0)));
                            map.put("diffAmount", floatToString(matchingWithdrawalList.get(0) - payableAmount));
                            map.put("diffGold", String.valueOf(diffGold));
                        }
                    }

                } else {
                    // No tiers are configured, so the empty amount leads getSuitableAmountToGame
                    // to return an empty string.
                    map.put("withdrawalAmount", "");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    // 获取引导提现文案
    public static String getSuitableAmountToGame(MineInfo mineInfo, WithdrawalConfigBean withdrawalConfigBean) {
        // Defaults to type 2, the cash-based wording.
        return getSuitableAmountToGame(mineInfo, withdrawalConfigBean, 2);
    }

    // 获取引导提现文案
    public static String getSuitableAmountToGame(int gold, float amount, WithdrawalConfigBean withdrawalConfigBean, int type) {

        // Wraps the raw gold and amount in a temporary MineInfo so that the shared path can
        // compute from them.
        MineInfo tempMineInfo = new MineInfo();
        tempMineInfo.setGold(gold);
        tempMineInfo.setAmount(amount);

        return getSuitableAmountToGame(tempMineInfo, withdrawalConfigBean, type);
    }


    // 获取引导提现文案
    public static String getSuitableAmountToGame(MineInfo mineInfo, WithdrawalConfigBean withdrawalConfigBean, int type) {

        StringBuffer stringBuffer = new StringBuffer();

        Map<String, String> map = getSuitableAmount(mineInfo, withdrawalConfigBean);

        // An empty or missing withdrawalAmount leaves the buffer empty, so the result is an empty
        // string.
        if (!TextUtils.isEmpty(map.get("withdrawalAmount"))) {
            // Type 1 states the shortfall in gold and any other type states it in cash. The
            // shortfall keys exist only in the below-minimum case, so their presence selects the
            // prompt over the congratulation.
            if (type == 1) {
                if (!TextUtils.isEmpty(map.get("diffAmount"))) {
                    stringBuffer.append(String.format("还差%s金币,可提现%s元", map.get("diffGold"), map.get("withdrawalAmount")));
                } else {
                    stringBuffer.append(String.format("恭喜,您可以提现%s元了", map.get("withdrawalAmount")));
                }
            } else {
                if (!TextUtils.isEmpty(map.get("diffGold"))) {
                    stringBuffer.append(String.format("再赚%s元,可提现%s元", map.get("diffAmount"), map.get("withdrawalAmount")));
                } else {
                    stringBuffer.append(String.format("恭喜,您可以提现%s元了", map.get("withdrawalAmount")));
                }
            }
        }

        return stringBuffer.toString();
    }

    public static String floatToString(float value, int point) {

        // Formats with point decimals, then deletes an exact all-zero fraction: 3.000 with point 3
        // becomes 3, while 3.500 is kept.
        String temp = String.format("%." + point + "f", value);
        String pointToRemove = ".";

        for (int i = 0; i < point; i++) {
            pointToRemove = pointToRemove + "0";
        }

        if (null != temp && -1 != temp.indexOf(pointToRemove)) {
            temp = temp.replace(pointToRemove, "");
        }

        return temp;
    }


    // float 转 换 带小数点 N+.00
    public static String floatToString(float value) {
        // Uses two decimals and drops only an exact .00: 5.00 prints as 5, but 5.50 stays 5.50.
        String temp = String.format("%.2f", value);
        if (null != temp && -1 != temp.indexOf(".00")) {
            temp = temp.replace(".00", "");
        }
        return temp;
    }

    public static String floatThreeToString(float value) {
        return String.format("%.3f", value);
    }

    public static String floatZeroToString(float value) {
        return String.format("%.0f", value);
    }

    public static String floatToString(String value) {
        try {
            // Unparseable text is logged and yields an empty string instead of an exception.
            return floatToString(Float.parseFloat(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    // float 转 换 带小数点   N+.0   N+万
    public static String floatToString(float value, String unit) {

        String temp = String.format("%.1f", value);

        // Above 10000 the value is shown in 万 with one decimal, replacing the passed unit: 12345
        // becomes 1.2万 and 20000 becomes 2万.
        if (value > 10000) {
            temp = String.format("%.1f", value / 10000.0F);
            unit = "万";
        } else if (value > 1000){
            // Between 1000 and 10000 the already rounded fraction is cut off: 1234.56 formats as
            // 1234.6 and is then shown as 1234.
            temp = temp.substring(0, temp.indexOf("."));
        }

        // A remaining .0 fraction is removed, so 12.0 prints as 12.
        if (null != temp && -1 != temp.indexOf(".0")) {
            temp = temp.replace(".0", "");
        }

        // The unit is appended only when non-empty, so a null or empty unit returns just the
        // number unless the 万 branch set it.
        if (!TextUtils.isEmpty(unit)) {
            return new StringBuffer().append(temp).append(unit).toString();
        }

        return temp;
    }
}

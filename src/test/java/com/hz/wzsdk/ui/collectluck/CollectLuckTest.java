/*
 * Opens the collect-luck page through EarnPages with check, enterDetail and withdrawToBalance
 * answered. It expects the withdraw-to-balance label for an unwithdrawn pile. A tap must then post
 * exactly one withdrawal, toast the amount and re-check.
 */
package com.hz.wzsdk.ui.collectluck;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.ui.earn.EarnPageTestBase;
import com.hz.wzsdk.ui.tasks.EarnPages;
import com.hz.wzsdk.ui.ui.fragments.collectluck.CollectLuckFragment;
import com.hzappwz.wzsdkzip.R;

import org.junit.Test;

public class CollectLuckTest extends EarnPageTestBase {

    @Test
    public void anUnwithdrawnCardPileIsOfferedAndWithdrawnToTheBalance() throws Exception {
        answer("app/api/jifu/check", "{}");
        answer("app/api/jifu/enterDetail", "{\"cardWan\":1,\"availableAmount\":0.5}");
        answer("app/api/jifu/withdrawToBalance", "{\"withdrawMoney\":0.5}");

        View page = EarnPages.page(EarnPages.open("OPEN_FUKA_COLLECT"), CollectLuckFragment.class).getView();
        TextView pile = page.findViewById(R.id.tv_more);
        waitFor(pile::isShown);
        assertEquals("卡堆提现到余额", pile.getText().toString());

        // Set after the page has loaded, so only the second check, made after the tap, gets this
        // error, and the label ends GONE.
        answerError("app/api/jifu/check", "500", "已提现");
        pile.performClick();
        waitFor(() -> bodies("app/api/jifu/check").size() == 2 && !pile.isShown());
        assertEquals(1, bodies("app/api/jifu/withdrawToBalance").size());
        assertEquals("提现成功0.5元", lastToast());
        assertEquals(View.GONE, pile.getVisibility());
    }
}

/*
 * Robolectric test of the aarti collection opened from the home screen's first button. The list
 * holds three rows, and tapping row 1 opens the text pager at that entry. The entry's WhatsApp
 * button sends its name and text to WhatsApp, or shows a toast when no app can take the intent.
 */
package com.norvirel.saraswatiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AartiCollectionTest {

    /**
     * The second entry's name and text, compared exactly, line break included.
     */
    private static final String NAME = "सरस्वती गायत्री मंत्र";
    private static final String TEXT = "ॐ वाग्देव्यै च विद्महे विरिञ्चिपत्न्यै च धीमहि ।\nतन्नो वाणी प्रचोदयात् ॥";

    @Test
    public void rowOpensPagerAtThatEntryWhoseWhatsAppButtonSendsItsText() {
        AaratiSangraha_Activity list = Robolectric.buildActivity(AaratiSangraha_Activity.class,
                HomeButton.open(R.id.circleView1)).setup().get();
        ListView rows = list.findViewById(R.id.sangraha_listView);
        shadowOf(rows).populateItems();
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals(NAME, ((TextView) rows.getChildAt(1).findViewById(R.id.textView1)).getText().toString());

        rows.getChildAt(1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        AaratiSangraha_Text_Activity text =
                Robolectric.buildActivity(AaratiSangraha_Text_Activity.class, open).setup().get();
        ViewPager pager = text.findViewById(R.id.pager1);
        assertEquals(1, pager.getCurrentItem());
        View page = null;
        // The pager also keeps neighbouring pages as children, so a child's index is not its page
        // index. The page on screen is the one whose left edge equals the scroll position; for
        // item 1 in a 480-pixel pager, that is left 480 at scrollX 480.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        assertEquals(NAME, ((TextView) page.findViewById(R.id.aarati_name)).getText().toString());
        assertEquals(TEXT, ((TextView) page.findViewById(R.id.sagrahatxt)).getText().toString());

        HomeButton.press(page.findViewById(R.id.whatsapp_text));
        Intent sent = shadowOf(text).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The sent text is the name, a line break and the text, followed by a message that starts
        // with "\nThis is"; the split keeps only the part before that message.
        assertEquals(NAME + "\n" + TEXT, sent.getStringExtra(Intent.EXTRA_TEXT).split("\nThis is")[0]);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.norvirel.saraswatiapp&referrer=utm_source%3Dshrwts"));

        // From here on, Robolectric's startActivity throws when nothing resolves the intent, as
        // when WhatsApp is not installed, and the app answers with the toast checked next.
        shadowOf(text.getApplication()).checkActivities(true);
        HomeButton.press(page.findViewById(R.id.whatsapp_text));
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
    }
}

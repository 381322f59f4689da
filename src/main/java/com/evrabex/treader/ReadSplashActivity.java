/*
 * Shows a book's name and author for about two seconds, then opens the reader for that book and
 * closes itself, ignoring the back key meanwhile. The delayed task scheduled in onResume uses the
 * book read in initViews, so that field must already be set when it runs.
 */
package com.evrabex.treader;

import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.BookBean;

public class ReadSplashActivity extends ReadBaseActivity {

    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvAnthor)
    TextView tvAnthor;
    private BookBean book;
    /**
     * Bound to the thread that creates the activity, so the delayed task runs on that thread too.
     */
    private final Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.ac_readsplash;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initViews() {
        // If the launching intent carries no BookBean under "book", book stays null and the next
        // line throws.
        book = getIntent().getParcelableExtra("book");
        tvBookName.setText(book.getBookName());
        tvAnthor.setText(book.getAuthor());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press so the splash screen can't be left early; every
        // other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts on this thread's looper 2000 ms after every resume; onPause removes the runnable
        // still waiting, so a resume after a pause opens the reader once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ReadActivity.openBook(book, ReadSplashActivity.this);
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }
}

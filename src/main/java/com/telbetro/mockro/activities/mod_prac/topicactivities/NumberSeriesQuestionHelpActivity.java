/*
 * Shows a worked help screen for a number-series question. onCreate reads the "help" extra to pick
 * a layout. For the NumberSeries cases it then reads a LevelSettings object from extra "o" and a
 * highlight index from "QuesPos", and calls the matching setupSeries method. Each setupSeries
 * method fills six number views with values from that object and fills the layout's difference
 * views with more of its fields. It then adds ConnectorView lines into relativelayout_lines to
 * join each number to its differences. The content view and data must be set before any setup
 * method runs, since every view lookup and every text comes from them.
 */
package com.telbetro.mockro.activities.mod_prac.topicactivities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.CustomDialog;
import com.telbetro.mockro.puzzle.LevelSettings;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.ConnectorView;
import com.telbetro.mockro.util.ScoreBoardView;

public class NumberSeriesQuestionHelpActivity extends CustomDialog {
    private RelativeLayout linesLayout;
    private ConnectorView lineView;
    private AdView adView;
    private TextView numberView1, numberView2, numberView3, numberView4, numberView5, numberView6;
    private TextView diffView1to3, diffView2to4, diffView3to5, diffView4to6;

    private LevelSettings data;

    /**
     * The number views in series order; questionPosition indexes this array to pick the one that
     * gets the highlight background.
     */
    private TextView[] numberViews;

    /**
     * Taken from the QuesPos extra, 0 when that extra is absent; it must be 0 to 5 to index the
     * six-element numberViews array.
     */
    private int questionPosition;
    /**
     * Colour resource ids passed to ConnectorView. Layer 1 draws the first chain of lines. Layer 2
     * draws the second interleaved chain in series 1 and the second-level lines in series 4.
     */
    private int layer1Color = R.color.num_ser_layer_1_color;
    private int layer2Color = R.color.num_ser_layer_2_color;


    /**
     * Requests a banner for the layout's adView. Only setupNumberViews calls it, so series 2 to 5
     * request an ad and setupSeries1 does not.
     */
    private void loadAd() {
        adView = (AdView) AppHelper.findView(this,R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Treats the six numbers as two interleaved series. Positions 1, 3 and 5 are chained through
     * diff_1to3 and diff_3to5 in layer 1 colour, and positions 2, 4 and 6 through diff_2to4 and
     * diff_4to6 in layer 2 colour.
     */
    private void setupSeries1(){

        linesLayout = (RelativeLayout) AppHelper.findView(this,R.id.relativelayout_lines);
        numberView1 = (TextView)AppHelper.findView(this,R.id.number_1_number_series);
        numberView3 = (TextView)AppHelper.findView(this,R.id.number_3_number_series);
        numberView5 = (TextView)AppHelper.findView(this,R.id.number_5_number_series);
        diffView1to3 = (TextView)AppHelper.findView(this,R.id.diff_1to3);
        diffView3to5 = (TextView)AppHelper.findView(this,R.id.diff_3to5);
        numberView2 = (TextView)AppHelper.findView(this,R.id.number_2_number_series);
        numberView4 = (TextView)AppHelper.findView(this,R.id.number_4_number_series);
        numberView6 = (TextView)AppHelper.findView(this,R.id.number_6_number_series);
        diffView2to4 = (TextView)AppHelper.findView(this,R.id.diff_2to4);
        diffView4to6 = (TextView)AppHelper.findView(this,R.id.diff_4to6);


        numberViews = new TextView[]{numberView1, numberView2, numberView3, numberView4, numberView5, numberView6};
        // Highlights the number the question asks about; for QuesPos 3 that is numberView4, the
        // fourth entry.
        numberViews[questionPosition].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background_colorchange));

        // Scheme Numbers
        numberView1.setText(data.rows+"");
        // Each value is joined with an empty string so setText receives text; an int argument
        // would instead be looked up as a string resource id.
        numberView2.setText(data.columns+"");
        numberView3.setText(data.lives+"");
        numberView4.setText(data.timeLimit+"");
        numberView5.setText(data.bonus+"");
        numberView6.setText(data.penalty+"");

        //Differences
        diffView1to3.setText(data.title+"");
        // Difference labels are shown as raw text here; through the concatenation a null field
        // would appear as the word null.
        diffView3to5.setText(data.subtitle+"");
        diffView2to4.setText(data.author+"");
        diffView4to6.setText(data.description+"");


        // Each link is two ConnectorViews, number to difference and then difference to the next
        // number, so the label sits on the path between the two numbers. lineView is reassigned
        // each time, so only linesLayout keeps every line.
        lineView =  new ConnectorView(this, numberView1,diffView1to3, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView1to3,numberView3, layer1Color );
        linesLayout.addView(lineView);


        lineView =  new ConnectorView(this, numberView3,diffView3to5, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView3to5,numberView5 , layer1Color);
        linesLayout.addView(lineView);


        // The even-position chain uses layer 2 colour so it can be told apart from the
        // odd-position chain drawn above.
        lineView =  new ConnectorView(this,numberView2,diffView2to4, layer2Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this,diffView2to4,numberView4, layer2Color);
        linesLayout.addView(lineView);


        lineView =  new ConnectorView(this,numberView4,diffView4to6, layer2Color);
        linesLayout.addView(lineView);


        lineView =  new ConnectorView(this, diffView4to6,numberView6, layer2Color);
        linesLayout.addView(lineView);


    }

    /**
     * Pairs the numbers 1 with 2, 3 with 4 and 5 with 6, each pair joined through its own
     * difference view in layer 1 colour. No line links one pair to the next.
     */
    private void setupSeries2(){

        // Must run first: it loads the ad, finds linesLayout and the six number views, and fills
        // them, and the connector lines below need all of these.
        setupNumberViews();

        TextView diffView1to2 = (TextView)AppHelper.findView(this,R.id.diff_1to2);
        TextView diffView3to4 = (TextView)AppHelper.findView(this,R.id.diff_3to4);
        TextView diffView5to6 = (TextView)AppHelper.findView(this,R.id.diff_5to6);

        diffView1to2.setText(data.label+"");
        diffView3to4.setText(data.tag+"");
        diffView5to6.setText(data.caption+"");

        lineView =  new ConnectorView(this, numberView1,diffView1to2, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView1to2,numberView2, layer1Color );
        linesLayout.addView(lineView);


        lineView =  new ConnectorView(this, numberView3,diffView3to4, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView3to4,numberView4, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, numberView5,diffView5to6, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView5to6,numberView6, layer1Color);
        linesLayout.addView(lineView);

    }


    /**
     * Builds a single chain: every neighbouring pair of numbers, from 1-2 through 5-6, is joined
     * through a difference view, giving five differences and ten lines in layer 1 colour.
     */
    private void setupSeries3(){

        setupNumberViews();

        TextView diffView1to2 = (TextView)AppHelper.findView(this,R.id.diff_1to2);
        TextView diffView2to3 = (TextView)AppHelper.findView(this,R.id.diff_2to3);
        TextView diffView3to4 = (TextView)AppHelper.findView(this,R.id.diff_3to4);
        TextView diffView4to5 = (TextView)AppHelper.findView(this,R.id.diff_4to5);
        TextView diffView5to6 = (TextView)AppHelper.findView(this,R.id.diff_5to6);

        // These texts go through Html.fromHtml, so any HTML markup in the fields is rendered
        // instead of being shown as raw tags.
        diffView1to2.setText(Html.fromHtml(data.label));
        diffView2to3.setText(Html.fromHtml(data.metadata));
        diffView3to4.setText(Html.fromHtml(data.tag));
        diffView4to5.setText(Html.fromHtml(data.code));
        diffView5to6.setText(Html.fromHtml(data.caption));

        lineView =  new ConnectorView(this, numberView1,diffView1to2, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView1to2,numberView2, layer1Color);
        linesLayout.addView(lineView);


        lineView =  new ConnectorView(this, numberView2,diffView2to3, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView2to3,numberView3, layer1Color);
        linesLayout.addView(lineView);


        lineView =  new ConnectorView(this, numberView3,diffView3to4, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView3to4,numberView4, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, numberView4,diffView4to5, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView4to5,numberView5, layer1Color);
        linesLayout.addView(lineView);



        lineView =  new ConnectorView(this, numberView5,diffView5to6, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView5to6,numberView6, layer1Color);
        linesLayout.addView(lineView);


    }


    /**
     * Adds a second level to the series 3 chain. The five differences are linked to the numbers in
     * layer 1 colour as before, and four sub views sit between neighbouring difference views,
     * joined in layer 2 colour.
     */
    private void setupSeries4(){

        setupNumberViews();

        TextView diffView1to2 = (TextView)AppHelper.findView(this,R.id.diff_1to2);
        TextView diffView2to3 = (TextView)AppHelper.findView(this,R.id.diff_2to3);
        TextView diffView3to4 = (TextView)AppHelper.findView(this,R.id.diff_3to4);
        TextView diffView4to5 = (TextView)AppHelper.findView(this,R.id.diff_4to5);
        TextView diffView5to6 = (TextView)AppHelper.findView(this,R.id.diff_5to6);

        TextView subView1to2 = (TextView)AppHelper.findView(this,R.id.sub1to2);
        TextView subView2to3 = (TextView)AppHelper.findView(this,R.id.sub2to3);
        TextView subView3to4 = (TextView)AppHelper.findView(this,R.id.sub3to4);
        TextView subView4to5 = (TextView)AppHelper.findView(this,R.id.sub4to5);

        diffView1to2.setText(data.label+"");
        diffView2to3.setText(data.metadata+"");
        diffView3to4.setText(data.tag+"");
        diffView4to5.setText(data.code+"");
        diffView5to6.setText(data.caption+"");

        // There are four sub texts for five differences: sub view k sits between differences k and
        // k+1, so subView2to3 joins diff_2to3 and diff_3to4.
        subView1to2.setText(data.header+"");
        subView2to3.setText(data.footer+"");
        subView3to4.setText(data.note+"");
        subView4to5.setText(data.extra+"");

        lineView =  new ConnectorView(this, numberView1,diffView1to2, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView1to2,numberView2, layer1Color);
        linesLayout.addView(lineView);


        lineView =  new ConnectorView(this, numberView2,diffView2to3, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView2to3,numberView3, layer1Color);
        linesLayout.addView(lineView);


        lineView =  new ConnectorView(this, numberView3,diffView3to4, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView3to4,numberView4, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, numberView4,diffView4to5, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView4to5,numberView5, layer1Color);
        linesLayout.addView(lineView);



        lineView =  new ConnectorView(this, numberView5,diffView5to6, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView5to6,numberView6, layer1Color);
        linesLayout.addView(lineView);



        //layer 2 lines
        lineView =  new ConnectorView(this, diffView1to2,subView1to2, layer2Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, subView1to2,diffView2to3, layer2Color);
        linesLayout.addView(lineView);


        lineView =  new ConnectorView(this, diffView2to3,subView2to3, layer2Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, subView2to3,diffView3to4, layer2Color);
        linesLayout.addView(lineView);


        lineView =  new ConnectorView(this, diffView3to4,subView3to4, layer2Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, subView3to4,diffView4to5, layer2Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, diffView4to5,subView4to5, layer2Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, subView4to5,diffView5to6, layer2Color);
        linesLayout.addView(lineView);



    }


    /**
     * Gives each number its own text view, diff_1 to diff_6, joined by one line each, so there are
     * six separate lines and no chain.
     */
    private void setupSeries5(){

        setupNumberViews();

        TextView diffView1 = (TextView)AppHelper.findView(this,R.id.diff_1);
        TextView diffView2 = (TextView)AppHelper.findView(this,R.id.diff_2);
        TextView diffView3 = (TextView)AppHelper.findView(this,R.id.diff_3);
        TextView diffView4 = (TextView)AppHelper.findView(this,R.id.diff_4);
        TextView diffView5 = (TextView)AppHelper.findView(this,R.id.diff_5);
        TextView diffView6 = (TextView)AppHelper.findView(this,R.id.diff_6);

        diffView1.setText(Html.fromHtml(data.summary));
        diffView2.setText(Html.fromHtml(data.detail));
        diffView3.setText(Html.fromHtml(data.keyword));
        diffView4.setText(Html.fromHtml(data.alias));
        diffView5.setText(Html.fromHtml(data.source));
        diffView6.setText(Html.fromHtml(data.reference));

        lineView =  new ConnectorView(this, numberView1,diffView1, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, numberView2,diffView2, layer1Color);
        linesLayout.addView(lineView);


        lineView =  new ConnectorView(this, numberView3,diffView3, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, numberView4,diffView4, layer1Color);
        linesLayout.addView(lineView);


        lineView =  new ConnectorView(this, numberView5,diffView5, layer1Color);
        linesLayout.addView(lineView);

        lineView =  new ConnectorView(this, numberView6,diffView6, layer1Color);
        linesLayout.addView(lineView);


    }

    /**
     * Shared start of series 2 to 5. Besides finding, filling and highlighting the number views,
     * it calls loadAd, so every caller gets an ad request as a side effect.
     */
    private void setupNumberViews(){
        loadAd();
        linesLayout = (RelativeLayout) AppHelper.findView(this,R.id.relativelayout_lines);
        numberView1 = (TextView)AppHelper.findView(this,R.id.number_1_number_series);
        numberView3 = (TextView)AppHelper.findView(this,R.id.number_3_number_series);
        numberView5 = (TextView)AppHelper.findView(this,R.id.number_5_number_series);
        numberView2 = (TextView)AppHelper.findView(this,R.id.number_2_number_series);
        numberView4 = (TextView)AppHelper.findView(this,R.id.number_4_number_series);
        numberView6 = (TextView)AppHelper.findView(this,R.id.number_6_number_series);

        numberViews = new TextView[]{numberView1, numberView2, numberView3, numberView4, numberView5, numberView6};
        numberViews[questionPosition].setBackgroundDrawable(getResources().getDrawable(R.drawable.round_background_colorchange));

        //Scheme Numbers
        numberView1.setText(data.rows+"");
        numberView2.setText(data.columns+"");
        numberView3.setText(data.lives+"");
        numberView4.setText(data.timeLimit+"");
        numberView5.setText(data.bonus+"");
        numberView6.setText(data.penalty+"");

    }


    /**
     * Click handler keyed by view id: back_button closes the screen through onBackPressed, and
     * every other id is ignored.
     */
    public void commonListener(View view) {
        if(view.getId() == R.id.back_button){
            onBackPressed();
        }
    }

    /**
     * super.onCreate runs first; then the help extra chooses both the layout and the setup path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String helpType =  intent.getStringExtra("help");
        Log.e("Log",helpType);

        // Within each NumberSeries case the layout is set before the setup call, because every
        // view lookup reads it. data and questionPosition are also read first, because the setup
        // methods use both.
        switch (helpType){
            case "NumberSeries1":
                setContentView(R.layout.bottom_sheet_number_series_1);
                // The o extra must hold a LevelSettings; getSerializableExtra returns a
                // Serializable, and the cast fails on any other type.
                data = (LevelSettings)intent.getSerializableExtra("o");
                questionPosition = intent.getIntExtra("QuesPos",0);
                setupSeries1();
                break;
            case "NumberSeries2":
                setContentView(R.layout.help_number_series_2);
                // Series 2 to 5 lock the screen to landscape; series 1 keeps whatever orientation
                // is already in use.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                data = (LevelSettings)intent.getSerializableExtra("o");
                questionPosition = intent.getIntExtra("QuesPos",0);
                setupSeries2();
                break;
            case "NumberSeries3":
                setContentView(R.layout.help_number_series_3);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                data = (LevelSettings)intent.getSerializableExtra("o");
                questionPosition = intent.getIntExtra("QuesPos",0);
                setupSeries3();
                break;
            case "NumberSeries4":
                setContentView(R.layout.help_number_series_4);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                data = (LevelSettings)intent.getSerializableExtra("o");
                questionPosition = intent.getIntExtra("QuesPos",0);
                setupSeries4();
                break;
            case "NumberSeries5":
                setContentView(R.layout.help_number_series_5);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                data = (LevelSettings)intent.getSerializableExtra("o");
                questionPosition = intent.getIntExtra("QuesPos",0);
                setupSeries5();
                break;

            // Shows a ScoreBoardView built in code instead of inflating a layout, and reads no
            // other extras.
            case "Simplification":
                setContentView(new ScoreBoardView(this));
                break;
            // This case, like any value no case matches, sets no content view and runs no setup.
            case "SimpleInterestEntity":
                break;

        }

    }
}

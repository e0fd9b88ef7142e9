/*
 * Shows one multiple-choice question card: the question text goes into a math-rendering view, and
 * four tappable rows hold answer texts, one of them correct. setQuestion must supply the
 * PuzzleStage, and setQuestionIndex its position, before the view is built, because onCreateView
 * reads the question at once. The first build fills the rows through populateChoices, which picks
 * a random correct slot; the texts are saved so that rebuilt views show the same layout and
 * restore the locked state and highlight. A tap highlights the row, locks the panel and tells
 * ExamQuesActivity whether the tapped slot was the correct one.
 */
package com.telbetro.mockro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.mod_ex.ExamQuesActivity;
import com.telbetro.mockro.titleview.MathWebViewClient;
import com.telbetro.mockro.puzzle.PuzzleStage;
import com.telbetro.mockro.util.AppHelper;

import java.util.ArrayList;
import java.util.Random;

import katex.hourglass.in.mathlib.MathView;

public class QuestionCardFragment extends Fragment implements View.OnClickListener {
    private PuzzleStage question;
    private MathView questionView;

    private TextView answerText1,answerText2,answerText3,answerText4;
    private LinearLayout choiceLayout1,choiceLayout2,choiceLayout3,choiceLayout4;
    private LinearLayout choicePanel;
    private TextView[] answerViews;
    /**
     * correctIndex is the slot 0..3 holding the right answer, fixed by populateChoices;
     * selectedIndex is the tapped slot; questionIndex identifies this card to the activity.
     */
    private int correctIndex,questionIndex,selectedIndex;
    /**
     * Texts of the four rows saved after the first build; once non-null, populateChoices is not
     * run again.
     */
    private String[] choiceTexts;
    private boolean answered;
    /**
     * Static, so the count is shared by every card in the process; the hint shows while it is 0, 1
     * or 2, which is three times in total.
     */
    private static int swipeHintCount;
    private Random random = new Random();

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public QuestionCardFragment() {
        // 99 means no choice has been selected yet
        selectedIndex = 99;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ques_card,container,false);
        questionView = rootView.findViewById(R.id.question_si);
        answerText1 = rootView.findViewById(R.id.answer_1);
        answerText2 = rootView.findViewById(R.id.answer_2);
        answerText3 = rootView.findViewById(R.id.answer_3);
        answerText4 = rootView.findViewById(R.id.answer_4);
        choiceLayout1 = rootView.findViewById(R.id.choice_1);
        choiceLayout2 = rootView.findViewById(R.id.choice_2);
        choiceLayout3 = rootView.findViewById(R.id.choice_3);
        choiceLayout4 = rootView.findViewById(R.id.choice_4);

        choiceLayout1.setOnClickListener(this);
        choiceLayout2.setOnClickListener(this);
        choiceLayout3.setOnClickListener(this);
        choiceLayout4.setOnClickListener(this);

        choicePanel = rootView.findViewById(R.id.choice_panel);
        answerViews = new TextView[]{answerText1,answerText2,answerText3,answerText4};
        questionView.setWebViewClient(new MathWebViewClient(getActivity()));
        // The question must be set before this runs, since it is read here with no null check.
        questionView.setDisplayText(question.getQuestion());
        questionView.setTextSize(16);
        double correctValue=question.getAnswer();
        double correctValue2=question.getSecondAnswer();
        // Two-answer questions get both numbers, questions with choices use the supplied
        // option strings, and the rest get a single number. A rebuilt view gets back the
        // texts made the first time, so the correct slot and the chosen slot keep their values.
        if(choiceTexts!=null) {
            for(int i=0;i<4;i++)
                answerViews[i].setText(choiceTexts[i]);
        }
        else if(question.hasSecondAnswer())
            populateChoices(null,correctValue,correctValue2);
        else if(question.hasChoices()) {
            // The options branch ignores the numeric values; 0d only fills the varargs.
            populateChoices(question.getOptions(),0d);
        }
        else{
            populateChoices(null,correctValue);
        }
        // Captured after every build, so later builds copy exactly these texts.
        choiceTexts=new String[]{answerText1.getText().toString(),answerText2.getText().toString(),
                answerText3.getText().toString(),answerText4.getText().toString()};

        //To disable the whole question panel in case student has already answered it
        if(answered)
            AppHelper.disableRecursive(choicePanel);

        // Restores the highlight of an earlier tap; the default 99 matches no branch, so nothing
        // is coloured.
        if(selectedIndex==0)
            highlightChoice(choiceLayout1);
        else if(selectedIndex==1)
            highlightChoice(choiceLayout2);
        else if(selectedIndex==2)
            highlightChoice(choiceLayout3);
        else if(selectedIndex==3)
            highlightChoice(choiceLayout4);

        return rootView;
    }

    public void setQuestion(PuzzleStage question) {
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        // Each of the four rows maps to its slot index 0..3.
        switch (v.getId()) {
            case R.id.choice_1:
                highlightChoice(choiceLayout1);
                selectedIndex = 0;
                break;
            case R.id.choice_2:
                highlightChoice(choiceLayout2);
                selectedIndex = 1;
                break;
            case R.id.choice_3:
                highlightChoice(choiceLayout3);
                selectedIndex = 2;
                break;
            case R.id.choice_4:
                highlightChoice(choiceLayout4);
                selectedIndex = 3;
                break;
        }
        if (swipeHintCount <= 2) {
            Toast.makeText(getContext(), "swipe right for next ques", Toast.LENGTH_SHORT).show();
            swipeHintCount++;
        }
        // Locks the panel so each card takes one answer, and answered makes a rebuilt view lock it
        // again; the activity then gets this card's index and whether the tapped slot equals
        // correctIndex.
        answered = true;
        AppHelper.disableRecursive(choicePanel);
        ((ExamQuesActivity)getActivity()).recordAnswer(questionIndex,(selectedIndex==correctIndex));
    }

    /**
     * Only colours the row blue; populateChoices is what sets rows back to white.
     */
    private void highlightChoice(View choiceLayout) {
        choiceLayout.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.cBlue));
    }

    // Puts the correct answer in a random slot and fills the other slots with distinct nearby values
    protected void populateChoices(String[] options,double ...values){
        // correctIndex is chosen here, once per card: onCreateView calls this only for the first
        // view and gives later views the same texts.
        correctIndex = random.nextInt(4);
        // Two-answer case: the correct pair is written as "a , b", and each distractor offsets
        // both values independently.
        if(question.hasSecondAnswer()) {
            answerViews[correctIndex].setText(AppHelper.roundHalfUp(values[0],2)+" , "+AppHelper.roundHalfUp(values[1],2));
            // The magnitude is the integer part of log10, and offsets are drawn from -10^(m+1)/2
            // to +10^(m+1)/2. For example, 37.5 gives m=1, so offset1 is -50 + nextInt(101), which
            // lies between -50 and 50.
            int magnitude=(int)Math.log10(values[0]);
            int magnitude2=(int)Math.log10(values[1]);
            ArrayList<Double> alreadyGenerated1=new ArrayList<>();
            ArrayList<Double> alreadyGenerated2=new ArrayList<>();
            for(int i=0;i<4;i++){
                if(i==correctIndex)
                    continue;
                double offset1=-(int)(Math.pow(10,(magnitude+1))/2)+random.nextInt((int)(Math.pow(10,magnitude+1)+1));
                double offset2=-(int)(Math.pow(10,(magnitude2+1))/2)+random.nextInt((int)(Math.pow(10,magnitude2+1)+1));
                // A negative result is mirrored to a positive offset, and a zero offset becomes 5
                // so that the distractor differs from the correct value.
                if(values[0]+offset1<0)
                    offset1*=-1;
                if(offset2+values[1]<0)
                    offset2*=-1;
                if(offset1==0)offset1+=5;
                if(offset2==0)offset2+=5;
                // Steps each offset by 5 until both rounded values are new among the distractors
                // placed earlier in this call; if 42.5 was already used, the next try is 47.5.
                while(true) {
                    if (alreadyGenerated1.contains(AppHelper.roundHalfUp(values[0]+offset1,2)))
                        offset1+=5;
                    if (alreadyGenerated2.contains(AppHelper.roundHalfUp(values[1]+offset2,2)))
                        offset2+=5;
                    if (!alreadyGenerated1.contains(AppHelper.roundHalfUp(values[0]+offset1,2)) && !alreadyGenerated2.contains(AppHelper.roundHalfUp(values[1]+offset2,2)))
                        break;
                }
                answerViews[i].setText(AppHelper.roundHalfUp(values[0]+offset1,2)+ " , "+AppHelper.roundHalfUp(values[1]+offset2,2));
                alreadyGenerated1.add(AppHelper.roundHalfUp(values[0]+offset1,2));
                alreadyGenerated2.add(AppHelper.roundHalfUp(values[1]+offset2,2));
            }
        }

        else if (question.hasChoices()){
            // options[0] is the correct text; the other options fill the remaining slots in order,
            // so correctIndex 2 puts options[1], options[2] and options[3] into slots 0, 1 and 3.
            answerViews[correctIndex].setText(options[0]);
            for(int i=1,j=0;j<4;j++){
                if(j==correctIndex)
                    continue;
                else{
                    answerViews[j].setText(options[i]);
                    i++;
                }
            }
        }
        else {
            ArrayList<Double> alreadyGenerated = new ArrayList<>();
            answerViews[correctIndex].setText(""+AppHelper.roundHalfUp(values[0],2));
            // Same magnitude rule as the two-answer case: a value below 1 gives magnitude 0 and
            // offsets from -5 to +5.
            int magnitude=(int)Math.log10(values[0]);
            for(int i=0;i<4;i++){
                if(i==correctIndex)
                    continue;
                double offset=-(int)(Math.pow(10,(magnitude+1))/2)+random.nextInt((int)(Math.pow(10,magnitude+1)+1));
                if(values[0]+offset<0)
                    offset*=-1;
                if(offset==0)offset+=5;
                // Same +5 stepping as the two-answer case, until the rounded value is not among
                // this call's earlier distractors.
                while (true){
                    if(alreadyGenerated.contains(AppHelper.roundHalfUp(values[0]+offset,2)))
                        offset+=5;
                    if(!alreadyGenerated.contains(AppHelper.roundHalfUp(values[0]+offset,2)))
                        break;
                }
                answerViews[i].setText(""+AppHelper.roundHalfUp(values[0]+offset,2));
                alreadyGenerated.add(AppHelper.roundHalfUp(values[0]+offset,2));
            }
        }
        // Starts every choice row white.
        for(int i=0;i<4;i++) {
            ((View)answerViews[i].getParent()).setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }
    }
}

/*
 * Shows a dialog that builds its small view in code and turns speech into text with the platform
 * SpeechRecognizer. A single button flips between starting and stopping, driven by the listening
 * flag. One recognizer is created lazily on the first start and reused for later starts.
 * onDestroyView destroys it. The inner Listener clears the flag on end of speech or on error. On
 * results it hands the first candidate to the stored callback and closes the dialog.
 */
package com.jalrelor.people.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Speech input for the publish and description forms: listens through the platform speech
 * recognizer and hands the recognised text to the caller, which appends it to its text field.
 */
public class AudioInputDialog extends DialogFragment {

    /**
     * Called once per successful session with the single top candidate, never with an empty list.
     */
    public interface VoiceResultCallback {
        void onResult(String result);
    }

    private static final String TAG = "audio_input_dialog";

    /**
     * Set only by show before the fragment is added, so Listener can reach it when results arrive.
     */
    private VoiceResultCallback callback;
    private SpeechRecognizer recognizer;
    private TextView statusView;
    private Button actionButton;
    /**
     * Decides what a button click does. startListening sets it, and stopListening, onEndOfSpeech
     * and onError clear it.
     */
    private boolean listening;

    /**
     * With a null manager nothing is shown and the callback is not stored. The context argument is
     * not read here.
     */
    public void show(@Nullable Context context, @Nullable FragmentManager fragmentManager, VoiceResultCallback callback) {
        if (fragmentManager == null) {
            return;
        }
        this.callback = callback;
        show(fragmentManager, TAG);
    }

    public void showDialog(@Nullable Context context, @Nullable FragmentManager fragmentManager, VoiceResultCallback callback) {
        show(context, fragmentManager, callback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 24 dp to pixels, for example density 2.0 gives 48 px of padding on every side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        statusView = new TextView(context);
        statusView.setText("点击开始说话");
        root.addView(statusView);
        actionButton = new Button(context);
        actionButton.setText("开始");
        actionButton.setOnClickListener(v -> {
            if (listening) {
                stopListening();
            } else {
                startListening();
            }
        });
        root.addView(actionButton);
        return root;
    }

    private void startListening() {
        Context context = requireContext();
        // With no recognition service the status says so and the flag stays false, so the next
        // click tries again.
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            statusView.setText("语音识别不可用");
            return;
        }
        // Created once and kept across sessions; onDestroyView nulls it so a later view gets a
        // fresh one.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(new Listener());
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form model with mainland Chinese speech.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        recognizer.startListening(intent);
        listening = true;
        statusView.setText("正在聆听…");
        actionButton.setText("完成");
    }

    private void stopListening() {
        // The recognizer is null if no start got past the availability check. Stopping ends
        // capture, but onResults may still follow and close the dialog.
        if (recognizer != null) {
            recognizer.stopListening();
        }
        listening = false;
        actionButton.setText("开始");
    }

    @Override
    public void onDestroyView() {
        // Releases the recognition service before the view goes.
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        super.onDestroyView();
    }

    private class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            // Only the flag is cleared, so the next click starts a new session.
            listening = false;
        }

        @Override
        public void onError(int error) {
            listening = false;
            // Checks only statusView; actionButton is assigned in the same onCreateView pass.
            if (statusView != null) {
                statusView.setText("没有听清，请再试一次");
                actionButton.setText("开始");
            }
        }

        @Override
        public void onResults(Bundle results) {
            // Candidates come most likely first, so index 0 is the best match; a null bundle or
            // empty list skips delivery.
            ArrayList<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (texts != null && !texts.isEmpty() && callback != null) {
                callback.onResult(texts.get(0));
            }
            // Closes the dialog even when no text was delivered; the state-loss variant lets this
            // run after state has been saved.
            dismissAllowingStateLoss();
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}

package com.google.android.gms.tasks;

/** Stand-in for the gms Tasks completion listener (not served): onComplete(task) runs once the task is done. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}

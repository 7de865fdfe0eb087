// Stand-in for Google Play services com.google.android.gms.tasks.OnSuccessListener: receives a stand-in task's result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

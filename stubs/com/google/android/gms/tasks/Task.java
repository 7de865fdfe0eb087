// Stand-in for Google Play services com.google.android.gms.tasks.Task: the result of a stand-in's asynchronous call.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);
}

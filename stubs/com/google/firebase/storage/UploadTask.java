// Stand-in for Firebase Storage's UploadTask: the Task of one putFile. The bytes are stored when
// the task is made, so it is already finished; a progress listener added afterwards is told the
// final progress at once, before the success listeners (which the Task runs on the main thread).
// Several members also stand under the short names the app calls them by. A snapshot knows its
// task, the reference it went to and the error, if any.
package com.google.firebase.storage;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class UploadTask extends Task<UploadTask.b_2> {

    /** How much of the upload is done, and where the uploaded object is. */
    public abstract static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;
        private final Uri uploadSessionUri;
        private final StorageReference storage;
        private final Exception error;
        /** The task this snapshot belongs to; set when the task is made. */
        UploadTask task;

        TaskSnapshot(long bytesTransferred, long totalByteCount, Uri uploadSessionUri,
                StorageReference storage, Exception error) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
            this.uploadSessionUri = uploadSessionUri;
            this.storage = storage;
            this.error = error;
        }

        /** The upload task this snapshot is of. */
        public UploadTask getTask() {
            return task;
        }

        /** Why the upload failed, or null while it has not. */
        public Exception getError() {
            return error;
        }

        /** The reference the bytes were uploaded to. */
        public StorageReference getStorage() {
            return storage;
        }

        /** getBytesTransferred(), under the name the app calls. */
        public long c() {
            return bytesTransferred;
        }

        /** getTotalByteCount(), under the name the app calls. */
        public long d() {
            return totalByteCount;
        }

        /** getUploadSessionUri(), under the name the app calls: the object's location. */
        public Uri e() {
            return uploadSessionUri;
        }
    }

    /** TaskSnapshot, under the name the app uses (UploadTask.b_2); every snapshot is one. */
    public static final class b_2 extends TaskSnapshot {
        b_2(long bytesTransferred, long totalByteCount, Uri uploadSessionUri,
                StorageReference storage, Exception error) {
            super(bytesTransferred, totalByteCount, uploadSessionUri, storage, error);
        }
    }

    private final Task<b_2> task;
    private final b_2 snapshot;

    private UploadTask(Task<b_2> task, b_2 snapshot) {
        this.task = task;
        this.snapshot = snapshot;
        if (snapshot != null) {
            snapshot.task = this;
        }
    }

    static UploadTask finished(b_2 snapshot) {
        return new UploadTask(Tasks.forResult(snapshot), snapshot);
    }

    static UploadTask failed(Exception error) {
        return new UploadTask(Tasks.forException(error), null);
    }

    /** addOnProgressListener, under the name the app calls. */
    public UploadTask H(OnProgressListener<? super b_2> listener) {
        if (snapshot != null) {
            listener.onProgress(snapshot);
        }
        return this;
    }

    /** addOnCanceledListener, under the name the app calls. */
    public UploadTask b(OnCanceledListener listener) {
        return addOnCanceledListener(listener);
    }

    /** addOnSuccessListener, under the name the app calls. */
    public UploadTask d(OnSuccessListener<? super b_2> listener) {
        return addOnSuccessListener(listener);
    }

    /** addOnFailureListener, under the name the app calls. */
    public UploadTask f(OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    // ---- Task, answered by the finished task behind this one ----

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public b_2 getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> b_2 getResult(Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super b_2> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super b_2> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super b_2> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(OnCompleteListener<b_2> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(Executor executor, OnCompleteListener<b_2> listener) {
        task.addOnCompleteListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(Activity activity, OnCompleteListener<b_2> listener) {
        task.addOnCompleteListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnCanceledListener(OnCanceledListener listener) {
        task.addOnCanceledListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        task.addOnCanceledListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnCanceledListener(Activity activity, OnCanceledListener listener) {
        task.addOnCanceledListener(activity, listener);
        return this;
    }

    @Override
    public <R> Task<R> continueWith(Continuation<b_2, R> continuation) {
        return task.continueWith(continuation);
    }

    @Override
    public <R> Task<R> continueWith(Executor executor, Continuation<b_2, R> continuation) {
        return task.continueWith(executor, continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<b_2, Task<R>> continuation) {
        return task.continueWithTask(continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Executor executor, Continuation<b_2, Task<R>> continuation) {
        return task.continueWithTask(executor, continuation);
    }

    @Override
    public <R> Task<R> onSuccessTask(SuccessContinuation<b_2, R> continuation) {
        return task.onSuccessTask(continuation);
    }

    @Override
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<b_2, R> continuation) {
        return task.onSuccessTask(executor, continuation);
    }
}

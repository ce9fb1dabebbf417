// Stand-in for Google sign-in's task, done when made.
package unnamed;

import android.app.Activity;

public class TaskResult<T> {

	private final T result;
	private final Exception exception;

	TaskResult(T result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	public <X extends Exception> T getResultOrThrow(Class<X> type) throws X {
		if (exception != null) {
			// An exception of another type fails this cast with ClassCastException, whereas the
			// library wraps it in RuntimeExecutionException.
			throw type.cast(exception);
		}
		return result;
	}

	public TaskResult<T> addCompleteListener(Activity activity, TaskCompleteListener<T> listener) {
		// The listener runs synchronously inside this call. The library delivers it through the
		// main thread instead.
		listener.onComplete(this);
		return this;
	}
}

// Stand-in for Google sign-in's task listener.
package unnamed;

public interface TaskCompleteListener<T> {

	void onComplete(TaskResult<T> task);
}

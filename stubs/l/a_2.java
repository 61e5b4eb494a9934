// Stand-in for Play Core in-app updates, written for this project.
package l;

import com.google.android.play.core.tasks.OnSuccessListener;

public interface a_2 extends OnSuccessListener<Object> {
    void c(Object result);
    @Override default void onSuccess(Object o) { c(o); }
}

// Stand-in: kotlinx.coroutines SupervisorJob under its obfuscated name: a child's failure does not cancel it.
package j0;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public final class k1 extends JobImpl {
    public k1(Job parent) {
        super(parent);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }
}

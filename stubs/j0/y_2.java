// Stand-in: kotlinx.coroutines.CoroutineScope under its obfuscated name.
package j0;

public interface y_2 extends kotlinx.coroutines.CoroutineScope {
}

// Stand-in for appcompat-v7's ActionBarActivity (removed from appcompat 28; it was a deprecated
// subclass of AppCompatActivity with nothing of its own).
package android.support.v7.app;

/**
 * @deprecated use {@link AppCompatActivity}.
 */
@Deprecated
public class ActionBarActivity extends AppCompatActivity {
}

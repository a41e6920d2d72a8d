package standin;

/**
 * Stand-in for the device's contacts (authority "com.android.contacts") under Robolectric: each
 * contact with its name and custom ringtone.
 */
public class ContactsProvider extends TableProvider {

    @Override
    protected String table() {
        return "contacts";
    }

    @Override
    protected String columns() {
        return "display_name TEXT, custom_ringtone TEXT";
    }
}

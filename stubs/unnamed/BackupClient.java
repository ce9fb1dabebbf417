// Replacement for the backup server's client.
package unnamed;

public class BackupClient {
}

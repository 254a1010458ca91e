package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Notifies the {@link FileDownloader}'s download item whenever a message arrives
 *
 */
class ProgressHandler extends Handler {

    final FileDownloader owner;

    ProgressHandler(FileDownloader owner) {
        // The handler binds to the looper of the constructing thread, so refresh runs there.
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message triggers a refresh, and its content is ignored.
        this.owner.item.refresh();
    }

}

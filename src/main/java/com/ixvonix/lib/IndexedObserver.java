package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.norsalix.art.model.ResourceStatus;
import com.paint.by.numbers.coloring.book.R;

/**
 * Observer shared by screens; index picks the branch: 7 the event tab's event list (new event
 * tab, shown as the first event page does), any other the user picture's download state in its
 * preview dialog (the progress text shows the percentage, then the play label; a failed download
 * shows the download label again).
 */
public final class IndexedObserver implements Observer<Object> {
    public final Object target;
    public final int index;

    public IndexedObserver(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (index) {
            case 7:
                new HostObserver((EventFragment) target, 6).onChanged((Resource<EventList>) value);
                break;
            default: {
                UgcPreviewDialogFragment fragment = (UgcPreviewDialogFragment) target;
                ResourceStatus status = (ResourceStatus) value;
                if (status == null || fragment.getActivity() == null || fragment.progressText == null) {
                    return;
                }
                fragment.status = status;
                switch (status) {
                    case Downloading: {
                        fragment.isDownloading = true;
                        Integer progress = fragment.downloadProgress != null ? fragment.downloadProgress.getProgress().getValue() : null;
                        fragment.progressText.setText(fragment.getString(R.string.n_percentage, progress != null ? progress : 0));
                        break;
                    }
                    case None:
                        fragment.isDownloading = false;
                        fragment.progressText.setText(fragment.getString(R.string.ugc_preview_download));
                        break;
                    default:
                        fragment.isDownloading = false;
                        fragment.progressText.setText(fragment.getString(R.string.ugc_preview_play));
                        break;
                }
                break;
            }
        }
    }
}

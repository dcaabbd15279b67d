/*
 * Hosts a two-column grid of status images with swipe-to-refresh. onViewCreated binds the views,
 * sets up the refresher and the grid, then calls loadStatuses. The loading runnables and
 * StatusRefreshListener receive this fragment and reach its views and list through its public
 * fields. On Android 10 and later loading goes to the storage-framework runnable. Below that, the
 * legacy folder must exist first; if it does not, the fragment shows a message and stops the
 * spinners.
 */
package app.ui.status;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.StatusImageAdapter;
import app.model.StatusFile;
import app.storage.StatusSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import status.saver.statusdownloader.R;

public class ImagesFragment extends Fragment {

    public RecyclerView recyclerView;
    public StatusImageAdapter adapter;
    public RelativeLayout container;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    public TextView messageText;

    public static final int DEFAULT_INDEX = 0;

    public final List<StatusFile> items = new ArrayList<>();

    public ImagesFragment()
    {

    }

    /**
     * Each call creates a new single-thread executor, so repeated refreshes run on separate
     * threads and can overlap.
     */
    public final void loadStatuses() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES. Q) {
            Executors.newSingleThreadExecutor().execute(new LoadStatusFromSafRunnable(this));
        } else {
            File path = StatusSaver.statusesDirectory;
            // Below Android 10 the existence check is the only guard, so a folder that exists but
            // is empty still goes to the runnable.
            if (path.exists())
                Executors.newSingleThreadExecutor().execute(new LoadStatusFilesRunnable(this));
            else {
                // These calls touch views on the calling thread, so loadStatuses must be called on
                // the main thread after onViewCreated has bound the views.
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(R.string.cant_find_whatsapp_dir);
                Toast.makeText(getActivity(), getString(R.string.cant_find_whatsapp_dir), Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerViewImage);
        progressBar = view.findViewById(R.id.prgressBarImage);
        container = view.findViewById(R.id.image_container);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        messageText = view.findViewById(R.id.messageTextImage);


        // A builder with nothing enabled replaces the process-wide VM policy. Any VM checks set
        // earlier are therefore off for the whole app, not only for this fragment.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        //Initialize refresher colors.
        //It will be displayed while swipe to refresh.
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(requireContext(),android.R.color.holo_orange_dark),
                ContextCompat.getColor(requireContext(),android.R.color.holo_green_dark), ContextCompat.getColor(requireContext(),R.color.colorPrimary),
                ContextCompat.getColor(requireContext(),android.R.color.holo_blue_dark));

        swipeRefreshLayout.setOnRefreshListener(new StatusRefreshListener(this));

        //Initialize recyclerview.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        //Load status by default.
        loadStatuses();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_images, container, false);
    }
}

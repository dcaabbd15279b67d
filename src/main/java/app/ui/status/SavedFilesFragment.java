/*
 * Lists the copies already in the save folder as a two-column grid with swipe-to-refresh.
 * onViewCreated binds the views and calls loadFiles, which hands the folder to
 * LoadDirectoryRunnable on a new plain thread. SavedRefreshListener and that runnable both receive
 * this fragment and use its public fields.
 */
package app.ui.status;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SavedFilesAdapter;
import app.model.StatusFile;
import app.storage.StatusSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import status.saver.statusdownloader.R;

public class SavedFilesFragment extends Fragment {

    public RecyclerView recyclerView;
    public SavedFilesAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    public TextView noFilesText;

    public static final int DEFAULT_INDEX = 0;

    public final List<StatusFile> items = new ArrayList<>();
    /**
     * Created together with the fragment, so it is bound to the Looper of the thread that
     * constructs it. new Handler() throws if that thread has no Looper.
     */
    public final Handler handler = new Handler();

    public SavedFilesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saved_files, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerViewFiles);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayoutFiles);
        progressBar = view.findViewById(R.id.progressBar);
        noFilesText = view.findViewById(R.id.no_files_found);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Replaces the process-wide VM policy with one that checks nothing, as the other status
        // fragments also do.
        StrictMode.setVmPolicy(builder.build());

        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(requireContext(), android.R.color.holo_orange_dark),
                ContextCompat.getColor(requireContext(), android.R.color.holo_green_dark),
                ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                ContextCompat.getColor(requireContext(), android.R.color.holo_blue_dark));
        swipeRefreshLayout.setOnRefreshListener(new SavedRefreshListener(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        loadFiles();

    }

    public final void loadFiles() {
        // saveDirectory must be set first: a null path makes new File throw NullPointerException
        // before any view changes.
        File directory = new File(StatusSaver.saveDirectory);
        if (directory.exists()) {
            noFilesText.setVisibility(View.GONE);
            // Each call starts a new unpooled thread, so overlapping refreshes each get their own
            // thread.
            Thread thread = new Thread(new LoadDirectoryRunnable(this, directory));
            thread.start();
        } else {
            // When the folder is missing, the empty message is shown, the progress bar is hidden
            // and no thread is started.
            noFilesText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }
}

package listeners;

import com.quaroria.mobilemagnifyflashlight.datalayers.model.AlbumImagesModel;

/**
 * A tap passes the position and the item; a long press passes only the position.
 */
public interface AllAlbumImagesClickListener {
    void onItemClick(int position, AlbumImagesModel imageItemModel);

    void onItemLongClick(int position);
}

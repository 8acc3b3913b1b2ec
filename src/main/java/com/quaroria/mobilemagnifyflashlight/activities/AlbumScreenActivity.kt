/*
 * Lists the photos in an album folder under the app's storage path, newest first, and opens a
 * preview screen on tap or enters a multi-select mode on long press for sharing or deleting. Files
 * are read on an IO coroutine into imageList, and the adapter is rebuilt on the main thread with
 * that list. Selection lives in each model's isSelected flag plus selectedCount and selectionMode,
 * which every click handler keeps in step. Header buttons route through onClick, and deletion
 * comes back through the onImagesDeleted callback after a list dialog.
 */
package com.quaroria.mobilemagnifyflashlight.activities

import app.adapters.AlbumImagesAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding.RecyclerEmptyBinding
import com.quaroria.mobilemagnifyflashlight.datalayers.model.AlbumImagesModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.CompletionListener
import listeners.AllAlbumImagesClickListener
import listeners.ListCallback
import app.res.DrawableIds
import app.res.StringIds
import app.res.ViewIds
import app.ads.loadInterstitialAd
import app.ads.loadStatusBanner
import app.ads.shareImages
import utils.FileProviderHelper
import app.ads.showInterstitialAd
import app.ads.showListDialog
import app.ads.ExtraKeys

class AlbumScreenActivity : BillingActivity<RecyclerEmptyBinding>(RecyclerEmptyBinding::inflate),
    CompletionListener, View.OnClickListener, AllAlbumImagesClickListener,
    ListCallback {

    /**
     * This one list is filled from the IO coroutine and is also the list handed to the adapter
     * through setItems.
     */
    private val imageList = ArrayList<AlbumImagesModel>()
    private var adapter: AlbumImagesAdapter? = null
    /**
     * While true, taps toggle selection instead of opening the preview, and back leaves this mode
     * before anything else.
     */
    private var selectionMode = false
    /**
     * Must equal the number of models with isSelected set, since select-all and leaving selection
     * mode both compare against it.
     */
    private var selectedCount = 0
    private var allSelected = false
    private val shareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onShareResult(it) }

    // Returning from the preview screen may have changed the album, so it is reloaded
    private val reloadLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            reloadAfterResult(result)
        }

    /**
     * The result code is ignored, so any return from the preview rebuilds the list, without the
     * banner that the first load adds.
     */
    private fun reloadAfterResult(result: ActivityResult) {
        setOpenedExternally(false)
        loadImages()
    }

    /**
     * Sharing changes nothing on disk, so only the opened-externally flag is reset.
     */
    private fun onShareResult(result: ActivityResult) {
        setOpenedExternally(false)
    }


    private fun bindClickListeners() {
        binding.header.backButton.setOnClickListener(this)
        binding.header.selectAllButton.setOnClickListener(this)
        binding.header.deleteButton.setOnClickListener(this)
        binding.header.shareButton.setOnClickListener(this)
    }

    /**
     * Every row may change, so the whole adapter is refreshed rather than single items.
     */
    private fun clearSelection(){
        imageList.forEach { it.isSelected = false }
        selectedCount = 0
        selectionMode = false
        adapter?.setSelectionMode(false)
        adapter?.notifyDataSetChanged()
        setActionButtonsVisible(false)
    }

    private fun updateSelectAllText(isSelectAll: Boolean) {
        binding.header.selectAllText.text =
            getString(if (isSelectAll) StringIds.deselectAll else StringIds.selectAll)
    }

    /**
     * Acts only in selection mode. Example: with 5 images and 3 selected, all 5 become selected
     * and the label reads deselect all; pressing again clears all 5, hides the action buttons and
     * leaves selection mode.
     */
    private fun toggleSelectAll() {
        if (selectionMode) {
            if (selectedCount == imageList.size) {
                updateSelectAllText(false)
                setActionButtonsVisible(false)
                selectionMode = false
                allSelected = false
                imageList.forEach { it.isSelected = false }
                selectedCount = 0
                adapter?.setSelectionMode(false)
            } else {
                allSelected = true
                updateSelectAllText(true)
                imageList.forEach {
                    it.isSelected = true
                }
                selectedCount = imageList.size
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Each selected file becomes a provider URI for the share sheet. Selection is cleared right
     * after the share is launched, not when it returns.
     */
    private fun shareSelectedImages() {
        shareImages(null, imageList.filter { it.isSelected }.map {
            FileProviderHelper.getUri(it.photoFile,this)
        } as ArrayList<Uri>, shareLauncher)
        clearSelection()
        adapter?.setSelectionMode(false)
    }

    /**
     * The list is cleared on the calling thread before the IO work. A missing folder makes
     * listFiles return null, which becomes an empty list so the empty view shows.
     */
    private fun loadImages() {
        imageList.clear()
        CoroutineScope(Dispatchers.IO).launch {
            val appDir = File(ExtraKeys.getStoragePath(), getString(StringIds.album_folder_name))
            val files = appDir.listFiles()?.toList()?.sortedByDescending { it.lastModified() } ?: listOf()
            for (photoFile in ArrayList(files)) {
                imageList.add(AlbumImagesModel(photoFile, false))
            }
            withContext(Dispatchers.Main){
                binding.recyclerView.setEmptyView(binding.emptyView.llEmptyViewMain)
                binding.recyclerView.setEmptyData(getString(StringIds.emptyAlbumMessage),DrawableIds.emptyImage, false)
                // A new adapter is built on every load, with the empty view set up before the
                // items arrive.
                adapter = AlbumImagesAdapter(this@AlbumScreenActivity)
                binding.recyclerView.adapter = adapter

                adapter?.setItems(imageList)
            }
        }
    }

    /**
     * Same load as loadImages plus the footer banner, and used only on first start from init.
     */
    private fun loadImagesWithAds() {
        imageList.clear()
        CoroutineScope(Dispatchers.IO).launch {
            val appDir = File(ExtraKeys.getStoragePath(), getString(StringIds.album_folder_name))
            val files = appDir.listFiles()?.toList()?.sortedByDescending { it.lastModified() } ?: listOf()
            for (photoFile in ArrayList(files)) {
                imageList.add(AlbumImagesModel(photoFile, false))
            }
            withContext(Dispatchers.Main){
                binding.recyclerView.setEmptyView(binding.emptyView.llEmptyViewMain)
                binding.recyclerView.setEmptyData(getString(StringIds.emptyAlbumMessage),DrawableIds.emptyImage, false)
                adapter = AlbumImagesAdapter(this@AlbumScreenActivity)
                binding.recyclerView.adapter = adapter
                loadStatusBanner(binding.footer.adContainer)
                adapter?.setItems(imageList)
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden buttons take no space in the header.
     */
    private fun setActionButtonsVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.header.selectAllButton.visibility = visibility
        binding.header.deleteButton.visibility = visibility
        binding.header.shareButton.visibility = visibility
    }

    override fun getCompletionListener(): CompletionListener = this

    /**
     * Nothing is done on completion.
     */
    override fun onComplete() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayCutOutInsets(binding.header.toolbar)
        init()
    }

    /**
     * The interstitial is requested first so it can be ready when back is pressed later.
     */
    private fun init() {
        loadInterstitialAd()
        setUpToolbar()
        bindClickListeners()
        loadImagesWithAds()
    }

    private fun setUpToolbar() {
        binding.header.title.visibility = View.VISIBLE
        binding.header.title.text = getString(StringIds.albumTitle)
    }

    /**
     * Nothing is deleted here; the dialog gets the full list and the count, and the outcome
     * arrives in onImagesDeleted.
     */
    private fun deleteSelectedImages(){
        showListDialog(this,imageList,selectedCount)
    }

    /**
     * In selection mode a tap flips the item and adjusts the count, for example 1 selected tapped
     * again gives 0, which leaves selection mode. Otherwise the preview opens through
     * reloadLauncher, so coming back reloads the album.
     */
    override fun onItemClick(position: Int, imageItemModel: AlbumImagesModel) {
        if (selectionMode) {
            imageItemModel.isSelected = !imageItemModel.isSelected

            if (imageItemModel.isSelected) selectedCount++ else selectedCount--

            updateSelectAllText(selectedCount == imageList.size)

            adapter?.notifyItemChanged(position)
            setActionButtonsVisible(true)

            if (selectedCount == 0) {
                imageItemModel.isSelected = false
                selectionMode = false
                adapter?.setSelectionMode(false)
                setActionButtonsVisible(false)
            }
        } else {
            val intent = Intent(this, ImagePreviewScreenActivity::class.java)
                .putExtra("IS_COME", "IS_COME_FROM_ALBUM")
                .putExtra("IMAGE_PATH", imageItemModel.photoFile.absolutePath)
            reloadLauncher.launch(intent)
        }
    }

    /**
     * A long press always turns selection mode on and flips the pressed item; if that leaves 0
     * selected, the mode is switched off again at once.
     */
    override fun onItemLongClick(position: Int) {
        selectionMode = true
        imageList[position].apply {
            isSelected = !isSelected
            if (isSelected) selectedCount++ else selectedCount--
        }

        updateSelectAllText(selectedCount == imageList.size)

        adapter?.notifyItemChanged(position)
        setActionButtonsVisible(true)
        if (selectedCount == 0) {
            selectionMode = false
            adapter?.setSelectionMode(false)
            setActionButtonsVisible(false)
        }
    }

    /**
     * Only files whose delete() returns true are dropped from the passed list, so files that fail
     * to delete stay listed. Removal runs over a separate filtered copy, so the loop is not
     * iterating the list it changes.
     */
    override fun onImagesDeleted(lstConverter: ArrayList<AlbumImagesModel>) {
        val selectedItems = lstConverter.filter { it.isSelected }
        for (item in selectedItems) {
            if (item.photoFile.delete()) lstConverter.remove(item)
        }
        adapter?.setItems(imageList)
        allSelected = false
        selectedCount = 0
        updateSelectAllText(false)
        // The remaining paths are set as an OK result for whichever screen started this one.
        val currentList = ArrayList(lstConverter.map { it.photoFile.absolutePath })
        Intent().apply {
            putStringArrayListExtra("selectedImages", currentList)
            setResult(RESULT_OK,this)
        }
        binding.header.selectAllButton.visibility = View.GONE
        binding.header.deleteButton.visibility = View.GONE
        binding.header.shareButton.visibility = View.GONE
        selectionMode = false
    }

    /**
     * A first back press only leaves selection mode. After that the IS_COME extra picks the exit:
     * IMAGE_PREVIEW just finishes, Service opens MainActivity before finishing, and anything else
     * does the default back.
     */
    override fun onBackPressed() {
        if (selectionMode) {
            clearSelection()
            return
        }
        selectionMode = false
        if (intent.getStringExtra("IS_COME") == "IMAGE_PREVIEW") {
            finish()
            showInterstitialAd()
        } else if (intent.getStringExtra("IS_COME") == "Service") {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            showInterstitialAd()
        } else {
            super.onBackPressed()
            // The ShowAds extra defaults to true, so the interstitial is skipped only when a
            // caller passes false.
            if (intent.getBooleanExtra("ShowAds",true)) {
                showInterstitialAd()
            }
        }
    }


    /**
     * The view may be null, and ids outside these four are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.backButton -> {
                onBackPressed()
            }

            ViewIds.selectAllButton-> {
                toggleSelectAll()
            }
            ViewIds.deleteButton -> {
                deleteSelectedImages()
            }
            ViewIds.shareButton -> {
                shareSelectedImages()
            }
        }
    }


}

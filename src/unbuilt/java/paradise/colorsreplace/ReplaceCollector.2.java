// Waiting part of ReplaceCollector: its default kind, the Gen B image import screen's state binding (ImageImportFragment's
// tabs binding, ImageImportUiState, cropper and PhotoView). It joins ReplaceCollector when that screen builds.
      default: {
         // The log arguments pair a fixed label with the whole incoming state, so every emission
         // is logged before any view work.
         Object[] logArgs = new Object[2];
         logArgs[0] = "Bind state";
         // value and target arrive untyped, and this branch casts them to the import state and
         // fragment; a mismatched pair fails here with ClassCastException.
         ImageImportUiState uiState = (ImageImportUiState)value;
         logArgs[1] = uiState;
         ImageImportFragment fragment = (ImageImportFragment)target;
         KProperty[] delegatedProperties = ImageImportFragment.delegatedProperties;
         StorageHelper.logInfo("ImageImportFragment", logArgs);
         // The start time is taken before any view work, so the bind time logged at the end covers
         // the whole bind.
         long startTime = System.currentTimeMillis();
         // This binding is fetched once and reused for the crop view, the controls footer and the
         // result body below; each page branch fetches it again for itself.
         TabsHeaderBinding tabsBinding = fragment.getTabsBinding();
         ImageImportPage showPageNo = uiState.showPageNo;
         ProcessingStatus status = uiState.status;
         // The selected palette is used twice below: to find the palette spinner index and to name
         // the palette in the result summary.
         ColorPalette selectedPalette = uiState.selectedPalette;
         // The names are crossed on purpose to match their use: h carries aspectRatioX and w
         // carries aspectRatioY, so the label below reads X:Y.
         int w = uiState.aspectRatioY;
         int h = uiState.aspectRatioX;
         Uri imageUri = uiState.imageUri;
         PixelDrawable croppedImage = uiState.croppedImage;
         PatternDocument resultPattern = uiState.resultPattern;
         // The page is compared as an ordinal because fragmentState.selectedPage stores it as an
         // integer.
         int ordinal = showPageNo.ordinal();
         // This local keeps the old state; the copy below replaces the fragment's field but not
         // this variable.
         FragmentState fragmentState = fragment.fragmentState;
         // The tab headers and buttons are rearranged only when the requested page differs from
         // the one recorded in fragmentState, so staying on the same page keeps any manual tab
         // state.
         if (ordinal != fragmentState.selectedPage) {
            // The copy records the new page before the views are switched. Mask 6 keeps the stored
            // image width and height.
            fragment.fragmentState = FragmentState.copy(fragmentState, showPageNo.ordinal(), 0, 0, 6);
            int page = showPageNo.ordinal();
            // The nested checks pick the page: ordinal 0 takes the outer else, 1 takes the middle
            // else and 2 takes the innermost branch.
            if (page != 0) {
               if (page != 1) {
                  if (page != 2) {
                     // Only three pages exist; any other ordinal is treated as an invalid state.
                     throw new ColorSpaceException((byte)0, 7);
                  }

                  TabsHeaderBinding pageBinding = fragment.getTabsBinding();
                  // getTabAt returns null for an index with no tab, so selection is skipped in
                  // that case.
                  Tab tab = pageBinding.tabs.getTabAt(2);
                  if (tab != null) {
                     tab.select();
                  }

                  // Page 2 shows the result body and the third button, and hides the crop header,
                  // the controls footer and the first two buttons.
                  for(View view : (List<View>)ListUtils.listOf(new View[]{pageBinding.footer.root,
                        (ConstraintLayout)pageBinding.header.contentLayout, pageBinding.secondButton, pageBinding.firstButton})) {
                     // Visibility 8 is View.GONE, and it is set only on views not already gone;
                     // the other branches follow the same pattern.
                     if (view.getVisibility() != 8) {
                        view.setVisibility(8);
                     }
                  }

                  // In each branch the six views (footer, header, body and the three buttons)
                  // appear in exactly one of the two lists, so no view keeps its state from the
                  // previous page.
                  for(View view : (List<View>)ListUtils.listOf(new View[]{(ConstraintLayout)pageBinding.body.root,
                        pageBinding.thirdButton})) {
                     // Visibility 0 is View.VISIBLE, and it too is set only when it differs.
                     if (view.getVisibility() != 0) {
                        view.setVisibility(0);
                     }
                  }
               } else {
                  TabsHeaderBinding pageBinding = fragment.getTabsBinding();
                  Tab tab = pageBinding.tabs.getTabAt(1);
                  if (tab != null) {
                     tab.select();
                  }

                  // Page 1 shows the controls footer and the second button only.
                  for(View view : (List<View>)ListUtils.listOf(new View[]{(ConstraintLayout)pageBinding.header.contentLayout,
                        (ConstraintLayout)pageBinding.body.root, pageBinding.firstButton, pageBinding.thirdButton})) {
                     if (view.getVisibility() != 8) {
                        view.setVisibility(8);
                     }
                  }

                  for(View view : (List<View>)ListUtils.listOf(new View[]{pageBinding.footer.root, pageBinding.secondButton})) {
                     if (view.getVisibility() != 0) {
                        view.setVisibility(0);
                     }
                  }
               }
            } else {
               TabsHeaderBinding pageBinding = fragment.getTabsBinding();
               Tab tab = pageBinding.tabs.getTabAt(0);
               if (tab != null) {
                  tab.select();
               }

               // Page 0 shows the crop header and the first button only.
               for(View view : (List<View>)ListUtils.listOf(new View[]{pageBinding.footer.root, (ConstraintLayout)pageBinding.body.root,
                     pageBinding.secondButton, pageBinding.thirdButton})) {
                  if (view.getVisibility() != 8) {
                     view.setVisibility(8);
                  }
               }

               for(View view : (List<View>)ListUtils.listOf(new View[]{(ConstraintLayout)pageBinding.header.contentLayout,
                     pageBinding.firstButton})) {
                  if (view.getVisibility() != 0) {
                     view.setVisibility(0);
                  }
               }
            }
         }

         // The crop view is updated on every emission, whether or not the page changed above.
         CropImageView cropView = (CropImageView)tabsBinding.header.cropView;
         // Reloading happens only on a new Uri, because setImageUriAsync restarts decoding and
         // would reset the crop window.
         if (!Intrinsics.areEqual(cropView.getImageUri(), imageUri)) {
            cropView.setImageUriAsync(imageUri);
         }

         // Rotation is set on every emission, unlike the image, which reloads only on a new Uri.
         cropView.setRotatedDegrees(uiState.rotation);
         // A zero in either aspect term means free cropping. With X=4 and Y=3, for example, the
         // overlay locks to 4:3 and the label reads "4:3".
         if (h != 0 && w != 0) {
            // The overlay is read from the crop view, and checkNotNull throws a
            // NullPointerException if it is missing.
            CropOverlayView overlayView = cropView.c;
            Intrinsics.checkNotNull(overlayView);
            overlayView.setAspectRatioX(h);
            overlayView.setAspectRatioY(w);
            overlayView.setFixedAspectRatio(true);
            cropView.setFixedAspectRatio(true);
            cropView.setShowCropLabel(true);
            cropView.setCropLabelText(h + ":" + w);
         } else {
            // Free mode clears the label and the fixed flag on the crop view and leaves the
            // overlay's stored X and Y as they were.
            cropView.setShowCropLabel(false);
            cropView.setFixedAspectRatio(false);
         }

         ImportControls controls = tabsBinding.footer;
         // This PhotoView shows the cropped image; the result body has a second PhotoView, handled
         // the same way further down.
         PhotoView preview = controls.preview;
         // keep the current zoom and pan while the drawable is swapped
         Matrix matrix = new Matrix();
         // The display matrix is copied before the drawable changes and restored after it, because
         // setting a new drawable resets zoom and pan.
         matrix.set(preview.getAttacher().n);
         preview.setImageDrawable(croppedImage);
         preview.getAttacher().e(matrix);
         // postInvalidate queues a redraw, so the new drawable appears at the restored zoom
         // without waiting for another change.
         preview.postInvalidate();
         // A null cropped image clears the preview drawable above but leaves the size fields and
         // the stored size untouched.
         if (croppedImage != null) {
            int width = croppedImage.width;
            int height = croppedImage.height;
            FragmentState currentState = fragment.fragmentState;
            // The size fields are rewritten only when the cropped size changes, so text the user
            // is typing is not overwritten on every emission. Mask 1 keeps the selected page.
            if (currentState.imageWidth != width || currentState.imageHeight != height) {
               // Width and height go in as plain decimal text, for example "640" and "480".
               controls.widthText.setText(String.valueOf(width));
               controls.heightText.setText(String.valueOf(height));
               // The 0 passed for the page is ignored under mask 1, so only width and height
               // change; rereading fragment.fragmentState picks up any page the switch above just
               // wrote.
               fragment.fragmentState = FragmentState.copy(fragment.fragmentState, 0, width, height, 1);
            }
         }

         // The checkboxes and sliders are set on every emission with no change check, so these
         // controls always mirror the state.
         controls.needResize.setChecked(uiState.needResize);
         controls.resizeSharpening.setChecked(uiState.resizeSharpening);
         controls.useBlends.setChecked(uiState.useBlends);
         controls.removeSingles.setChecked(uiState.removeSingles);
         controls.minCount.setPosition(uiState.minCount);
         controls.singleRadius.setPosition(uiState.singleRadius);
         // The sliders take integers. Brightness, saturation and colorMix are scaled by 100 and
         // whites and shadows by 10; a brightness of 0.25, for example, gives position 25.
         controls.brightness.setPosition(MathUtils.roundToInt(uiState.brightness * 100.0F));
         controls.saturation.setPosition(MathUtils.roundToInt(uiState.saturation * 100.0F));
         // A whites value of 1.5, for example, gives position 15, and a colorMix of 0.26 gives 26.
         controls.whites.setPosition(MathUtils.roundToInt(uiState.whites * 10.0F));
         controls.shadows.setPosition(MathUtils.roundToInt(uiState.shadows * 10.0F));
         // maxColors is passed unscaled, like minCount and singleRadius.
         controls.maxColors.setPosition(uiState.maxColors);
         controls.colorMix.setPosition(MathUtils.roundToInt(uiState.colorMix * 100.0F));
         DitheringMethod ditheringMethod = uiState.ditheringMethod;
         // position 0 of the spinner means no dithering
         int ditheringPosition = ditheringMethod == null ? 0 : DitherKernels.KERNELS.indexOf(ditheringMethod) + 1;
         // A null method gives 0; a kernel at index 2 of DitherKernels.KERNELS gives 3; a method
         // not in the list gives indexOf -1, and so 0 as well.
         ContextKeys.setSpinnerPosition(controls.ditheringSpinner, ditheringPosition);
         // This can be -1 when the selected palette is not among the listed palettes.
         int paletteIndex = ArrayUtils2.indexOf(uiState.palettes, selectedPalette);
         ContextKeys.setSpinnerPosition(controls.paletteSpinner, paletteIndex);
         // The result body is the PlaceholderBinding shape whose content is a PhotoView and whose
         // container is a RecyclerView, which the casts below depend on.
         PlaceholderBinding pb = tabsBinding.body;
         PhotoView resultView = (PhotoView)pb.content;
         TextView patternInfoView = (TextView)pb.footer;
         RecyclerView adapterView = (RecyclerView)pb.container;
         ProgressBar progress = (ProgressBar)pb.progress;
         TextView tvStatus = pb.title;
         PixelDrawable resultBitmap = uiState.resultImage;
         Matrix resultMatrix = new Matrix();
         // The same matrix copy and restore keeps the result preview's zoom while the result image
         // changes.
         resultMatrix.set(resultView.getAttacher().n);
         resultView.setImageDrawable(resultBitmap);
         resultView.getAttacher().e(resultMatrix);
         resultView.postInvalidate();
         // Only READY hides the status text and bar; every other status shows both and updates the
         // text and the progress.
         if (status == ProcessingStatus.READY) {
            ContextKeys.hide(tvStatus);
            ContextKeys.hide(progress);
         } else {
            ContextKeys.show(tvStatus);
            ContextKeys.show(progress);
            String statusString;
            // Case 0 is unreachable here because READY is handled above; it is kept so every
            // ordinal maps to a string.
            switch(status.ordinal()) {
            case 0:
               statusString = fragment.getString(R.string.status_ready);
               break;
            case 1:
               statusString = fragment.getString(R.string.status_color_replacing);
               break;
            case 2:
               statusString = fragment.getString(R.string.status_color_reducing);
               break;
            case 3:
               statusString = fragment.getString(R.string.status_palette_lookup);
               break;
            case 4:
               statusString = fragment.getString(R.string.status_blends_generation);
               break;
            case 5:
               statusString = fragment.getString(R.string.status_dithering);
               break;
            case 6:
               statusString = fragment.getString(R.string.status_singles_removing);
               break;
            case 7:
               statusString = fragment.getString(R.string.status_min_colors_removing);
               break;
            default:
               // An ordinal past 7 throws the same exception as an unknown page, so any new status
               // value needs a case here.
               throw new ColorSpaceException((byte)0, 7);
            }

            tvStatus.setText(statusString);
            // uiState.progress goes to the bar unscaled, unlike the slider values above.
            progress.setProgress(uiState.progress);
         }

         // Export on the third button needs a finished pattern.
         tabsBinding.thirdButton.setEnabled(resultPattern != null);
         if (resultPattern != null) {
            // A new adapter is built on each emission that carries a pattern.
            adapterView.setAdapter(new MaterialAdapter(resultPattern, fragment.requireContext(), new ImageImportValueHandler(fragment, 1), new NavViewFinder(12),
                  new Comparator2(25)));
            // The else branch only hides the list, so the last adapter stays attached while the
            // list is invisible.
            ContextKeys.show(adapterView);
            Integer patternWidth = resultPattern.width;
            Integer patternHeight = resultPattern.height;
            // This assumes a palette is selected whenever a result pattern exists; if none is
            // selected, this line throws.
            String paletteName = selectedPalette.name;
            Material[] materials = resultPattern.materials;
            ArrayList solidMaterials = new ArrayList<>();
            // Materials are split into solid and blended counts for the summary text; each
            // material is counted exactly once.
            for (Material material : materials) {
               if (!material.isBlend()) {
                  solidMaterials.add(material);
               }
            }
            // With 30 materials of which 4 are blends, for example, mcCount is 26 and the blended
            // count is 4; both scans read the same materials field.
            Integer mcCount = solidMaterials.size();
            Material[] allMaterials = resultPattern.materials;
            ArrayList blendedMaterials = new ArrayList<>();
            for (Material material : allMaterials) {
               if (material.isBlend()) {
                  blendedMaterials.add(material);
               }
            }
            // pattern_result takes five format arguments in this order: width, height, palette
            // name, solid count and blended count.
            patternInfoView.setText(fragment.getString(R.string.pattern_result, patternWidth, patternHeight, paletteName, mcCount,
                  Integer.valueOf(blendedMaterials.size())));
            // The info text is shown only after a visibility check, while the else branch hides it
            // through ContextKeys.hide.
            if (patternInfoView.getVisibility() != 0) {
               patternInfoView.setVisibility(0);
            }
         } else {
            ContextKeys.hide(adapterView);
            ContextKeys.hide(patternInfoView);
         }

         // Elapsed bind time in milliseconds, for profiling.
         StorageHelper.logInfo("ImageImportFragment", "bind time", System.currentTimeMillis() - startTime);
         // The branch returns unit, so nothing after the switch runs for this kind.
         return unit;
      }

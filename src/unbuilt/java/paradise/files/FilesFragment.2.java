// Waiting part of FilesFragment: the account dialog for a pattern, opened from DialogClickListener (not built); its
// positive button's AccountClickListener is not in the tree.
   /**
    * Offers a choice between naming an account for the file and marking it public.
    */
   public final void showAccountDialog(File file, String account) {
      AlertDialog.Builder builder = new AlertDialog.Builder(R());
      builder.setTitle("Set account for this pattern");
      // The layout must hold an EditText with id input, or the cast or setText below fails.
      View view = LayoutInflater.from(R()).inflate(com.garrorel.crossstitch.R.layout.input_pdf_pass_dialog, null, false);
      TextView input = (EditText) view.findViewById(com.garrorel.crossstitch.R.id.input);
      input.setText(account);
      builder.setView(view);
      // The listener gets the input view itself, so the text is read when the button is clicked,
      // not now.
      builder.setPositiveButton("Set account", new AccountClickListener(input, 0, this, file));
      // The negative action gets only the fragment and file, not the input.
      builder.setNegativeButton("Public pattern", new DialogClickListener(this, file, 2));
      builder.show();
   }


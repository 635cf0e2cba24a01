// Waiting parts of FabricPopupWindow: mode 0, the fabric list of the fabric settings (FabricSelectionViewModel,
// popup_select_fabric, FabricListBinding, SwitchDispatcher 1, SuspendTask 2). They join FabricPopupWindow when the
// fabric settings dialog builds.
    public FabricPopupWindow(FabricSelectionViewModel fabricSelectionViewModel, Context context, View view) {
        // The shared constructor runs first with the context and anchor; the mode 0 fields are
        // assigned only after it returns.
        this(context, view);
        // This is set after the delegated constructor, which leaves mode at 0; show and onDismiss
        // branch on it.
        this.mode = 0;
        paradise.dg.k.g(fabricSelectionViewModel, "viewModel");
        paradise.dg.k.g(view, "anchorView");
        this.viewModel = fabricSelectionViewModel;
        // Inflated with a null parent and no attach, so the root's XML layout parameters are
        // dropped and it stays detached until show uses it.
        View root = LayoutInflater.from(context).inflate(R.layout.popup_select_fabric, null, false);
        RecyclerView listFabrics = (RecyclerView) a2.z(root, R.id.listFabrics);
        // A null lookup means the layout lacks the listFabrics view; the exception carries that
        // id's resource name.
        if (listFabrics == null) {
            String resourceName = root.getResources().getResourceName(R.id.listFabrics);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.listBinding = new FabricListBinding((LinearLayout) root, listFabrics);
        // In mode 0, paletteBinding holds a lazily created value instead of a view binding.
        this.paletteBinding = paradise.of.a.d(new SwitchDispatcher(this, 1));
    }

    // onDismiss
            case 0:
                ((paradise.pg.g1) this.controller.job).b(null);
                /**
                 * The job is cancelled first, then the binding reference is cleared so the
                 * inflated views are no longer held.
                 */
                this.listBinding = null;
                break;

    // show
            case 0:
                // The collector is launched before the content is attached, and it runs until
                // onDismiss cancels the job.
                paradise.pg.c0.s(this.controller, null, null, new SuspendTask(this, null, 2), 3);
                /**
                 * show reads the binding the constructor set; once onDismiss has cleared it, this
                 * read gives null.
                 */
                FabricListBinding fabricListBinding = (FabricListBinding) this.listBinding;
                paradise.dg.k.d(fabricListBinding);
                constraintLayout = (LinearLayout) fabricListBinding.root;
                paradise.dg.k.f(constraintLayout, "getRoot(...)");
                break;

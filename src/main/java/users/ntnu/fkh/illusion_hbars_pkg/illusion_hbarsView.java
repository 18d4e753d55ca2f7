/*
 * Connects the fields of an illusion_hbars model to a window that draws rows of horizontal bars
 * and a message, with play/pause and reset buttons. The constructor links model and view, resets
 * the model, and builds the elements on the Swing event thread. propagateValues copies model
 * fields into the view's named variables, and read(name) copies one variable back into the model
 * when the view changes it. blockVariable stops one variable from being pushed to the view until
 * read(name) or reset clears the block. reset puts back the fixed element properties and clears
 * every block.
 */
package users.ntnu.fkh.illusion_hbars_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlSegmentSet2D;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.drawing2d.ControlShapeSet2D;
import org.colos.ejs.library.control.drawing2d.ControlText2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Acts as the EJS control for one simulation: it owns the Swing and drawing elements and keeps one
 * "can be changed" flag per model variable.
 */
class illusion_hbarsView extends EjsControl implements View {
    /**
     * Set once in the constructor and used for play state and translated strings.
     */
    private illusion_hbarsSimulation _simulation = null;
    /**
     * Taken from _simulation.getModel() and given a back reference to this view, so each side can
     * reach the other.
     */
    private illusion_hbars _model = null;

    // Variables
    private boolean __n_canBeChanged__ = true, __x_canBeChanged__ = true, __y_canBeChanged__ = true,
            __x2_canBeChanged__ = true, __x3_canBeChanged__ = true, __d_canBeChanged__ = true,
            __dy_canBeChanged__ = true, __stroke_canBeChanged__ = true, __xmin_canBeChanged__ = true,
            __xmax_canBeChanged__ = true, __vx_canBeChanged__ = true, __t_canBeChanged__ = true,
            __dt_canBeChanged__ = true, __x0_canBeChanged__ = true, __dx_canBeChanged__ = true,
            __cnt_canBeChanged__ = true, __drag_canBeChanged__ = true, __id_canBeChanged__ = true,
            __xp_canBeChanged__ = true, __yp_canBeChanged__ = true, __msg_canBeChanged__ = true;

    // Elements
    public Component drawingFrame;
    /**
     * Fixed world window from -2 to 2 in x and -1 to 1 in y, with square scaling and no autoscale,
     * so bar lengths in d and positions in x, x2 and x3 are in these units.
     */
    public DrawingPanel2D drawingPanel;
    /**
     * One horizontal segment per index, starting at (x[i], y[i]) with width d and height 0, for n
     * elements.
     */
    public org.opensourcephysics.drawing2d.Set segmentSet;
    /**
     * Same as segmentSet but starts at x2[i], so the two rows share the y values and the bar
     * length d.
     */
    public org.opensourcephysics.drawing2d.Set segmentSet2;
    /**
     * n translucent grey rectangles at (x3[i], y[i]), d wide and 0.01 high. They can be dragged
     * only along x, the selected index is written to id, and a model method decides whether they
     * are visible.
     */
    public org.opensourcephysics.drawing2d.Set shapeSet;
    /**
     * Blue translucent rectangle at (xp, yp) with width d, shown only while drag is true.
     */
    public org.opensourcephysics.drawing2d.ElementShape shape;
    /**
     * Shows msg near the top edge (y = 0.92) in a 16-point monospaced font.
     */
    public org.opensourcephysics.drawing2d.ElementText text;
    public javax.swing.JPanel panel;
    public javax.swing.JPanel buttonsPanel;
    /**
     * Two-state button bound to _isPaused. Its on and off actions call the model's play/pause
     * methods.
     */
    public javax.swing.JButton playPauseButton;
    public javax.swing.JButton resetButton;

    /**
     * The order matters: model reset, initialize, first update, element creation, second update,
     * then listeners. Each step relies on what the one before it set up.
     */
    public illusion_hbarsView(illusion_hbarsSimulation _simulation,
            String _simulationName, Frame _frame) {
        super(_simulation, _simulationName, _frame);
        this._simulation = _simulation;
        // The cast assumes the simulation's model is an illusion_hbars. Any other model type
        // throws ClassCastException here.
        _model = (illusion_hbars) _simulation.getModel();
        _model._view = this;
        // These names are the prefixes used in the action strings given to the elements, such as
        // "_model._onExit()", so those strings can be resolved.
        addTarget("_simulation", _simulation);
        addTarget("_model", _model);
        // The model gets its starting values before initialize and the first update read them.
        _model._resetModel();
        initialize();
        // Simulation updates stay off during construction and are switched back on at the end,
        // once all elements exist.
        setUpdateSimulation(false);
        try {
            // If the jnlp.codebase property is not set, getProperty returns null and the URL
            // constructor throws. The empty catch then leaves the codebase unset and construction
            // continues.
            setUserCodebase(new java.net.URL(System.getProperty("jnlp.codebase")));
        } catch (Exception _E) {
        }
        // This first update runs before any element exists, so it only refreshes the variable
        // values.
        update();
        // Swing components must be created on the event dispatch thread, so createControl either
        // runs here directly or is handed to that thread.
        if (SwingUtilities.isEventDispatchThread()) {
            createControl(); // Already on the event dispatching thread
        } else {
            try {
                // invokeAndWait blocks until createControl finishes, so every element field is set
                // before addElementsMenuEntries and the second update run.
                SwingUtilities.invokeAndWait(new Runnable() { // submit createControl to do the creation
                    public void run() {
                        createControl(); // Call createControl on the event dispatching thread
                    }
                });
            } catch (InvocationTargetException ite) {
                // A failure inside createControl is only printed. Construction goes on, and
                // element fields that were not reached stay null.
                ite.printStackTrace();
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
        // Runs after creation so the menu can list the elements that now exist.
        addElementsMenuEntries();
        // This second update pushes the model's values into the newly created elements.
        update();
        setUpdateSimulation(true);
        // Registers a listener for each of the 21 variables that have a flag field. Each
        // listener's action is apply with that same variable name.
        addListener("n", "apply(\"n\")");
        addListener("x", "apply(\"x\")");
        addListener("y", "apply(\"y\")");
        addListener("x2", "apply(\"x2\")");
        addListener("x3", "apply(\"x3\")");
        addListener("d", "apply(\"d\")");
        addListener("dy", "apply(\"dy\")");
        addListener("stroke", "apply(\"stroke\")");
        addListener("xmin", "apply(\"xmin\")");
        addListener("xmax", "apply(\"xmax\")");
        addListener("vx", "apply(\"vx\")");
        addListener("t", "apply(\"t\")");
        addListener("dt", "apply(\"dt\")");
        addListener("x0", "apply(\"x0\")");
        addListener("dx", "apply(\"dx\")");
        addListener("cnt", "apply(\"cnt\")");
        addListener("drag", "apply(\"drag\")");
        addListener("id", "apply(\"id\")");
        addListener("xp", "apply(\"xp\")");
        addListener("yp", "apply(\"yp\")");
        addListener("msg", "apply(\"msg\")");
    }

    /**
     * Empty. Values come back into the model only through read(String) for one named variable at a
     * time.
     */
    public void read() {
    }

    /**
     * Copies one view variable back into the matching model field and sets its flag to true, which
     * undoes any earlier blockVariable. Names are matched exactly and case-sensitively, and an
     * unknown name changes nothing.
     */
    public void read(String _name) {
        if ("n".equals(_name)) {
            _model.n = getInt("n");
            __n_canBeChanged__ = true;
        }
        if ("x".equals(_name)) {
            // The view value must hold a double[], otherwise the cast throws ClassCastException.
            // The copy writes into the model's existing array instead of replacing it.
            double[] _array = (double[]) getValue("x").getObject();
            int i, n = _array.length;
            // Only the shorter length is copied. For example, 12 view values into a 10-slot model
            // array copy 10. Five values copy into slots 0 to 4 and leave slots 5 to 9 as they
            // were.
            if (n > _model.x.length)
                n = _model.x.length;
            for (i = 0; i < n; i++)
                _model.x[i] = _array[i];
            // Setting the flag back to true lets the next propagateValues push x to the view
            // again.
            __x_canBeChanged__ = true;
        }
        if ("y".equals(_name)) {
            double[] _array = (double[]) getValue("y").getObject();
            int i, n = _array.length;
            if (n > _model.y.length)
                n = _model.y.length;
            for (i = 0; i < n; i++)
                _model.y[i] = _array[i];
            __y_canBeChanged__ = true;
        }
        if ("x2".equals(_name)) {
            double[] _array = (double[]) getValue("x2").getObject();
            int i, n = _array.length;
            if (n > _model.x2.length)
                n = _model.x2.length;
            for (i = 0; i < n; i++)
                _model.x2[i] = _array[i];
            __x2_canBeChanged__ = true;
        }
        if ("x3".equals(_name)) {
            double[] _array = (double[]) getValue("x3").getObject();
            int i, n = _array.length;
            if (n > _model.x3.length)
                n = _model.x3.length;
            for (i = 0; i < n; i++)
                _model.x3[i] = _array[i];
            __x3_canBeChanged__ = true;
        }
        if ("d".equals(_name)) {
            _model.d = getDouble("d");
            __d_canBeChanged__ = true;
        }
        if ("dy".equals(_name)) {
            _model.dy = getDouble("dy");
            __dy_canBeChanged__ = true;
        }
        if ("stroke".equals(_name)) {
            _model.stroke = getDouble("stroke");
            __stroke_canBeChanged__ = true;
        }
        if ("xmin".equals(_name)) {
            _model.xmin = getDouble("xmin");
            __xmin_canBeChanged__ = true;
        }
        if ("xmax".equals(_name)) {
            _model.xmax = getDouble("xmax");
            __xmax_canBeChanged__ = true;
        }
        if ("vx".equals(_name)) {
            // vx follows the same copy rule as x: the length is capped at the model array and the
            // array reference is kept.
            double[] _array = (double[]) getValue("vx").getObject();
            int i, n = _array.length;
            if (n > _model.vx.length)
                n = _model.vx.length;
            for (i = 0; i < n; i++)
                _model.vx[i] = _array[i];
            __vx_canBeChanged__ = true;
        }
        if ("t".equals(_name)) {
            _model.t = getDouble("t");
            __t_canBeChanged__ = true;
        }
        if ("dt".equals(_name)) {
            _model.dt = getDouble("dt");
            __dt_canBeChanged__ = true;
        }
        if ("x0".equals(_name)) {
            _model.x0 = getDouble("x0");
            __x0_canBeChanged__ = true;
        }
        if ("dx".equals(_name)) {
            _model.dx = getDouble("dx");
            __dx_canBeChanged__ = true;
        }
        if ("cnt".equals(_name)) {
            // cnt is read as an int. Whatever conversion getInt applies decides the stored value.
            _model.cnt = getInt("cnt");
            __cnt_canBeChanged__ = true;
        }
        if ("drag".equals(_name)) {
            // drag sets the visible property of the shape element, so a change here shows or hides
            // the blue rectangle.
            _model.drag = getBoolean("drag");
            __drag_canBeChanged__ = true;
        }
        if ("id".equals(_name)) {
            // id is the property the shape set writes its selected element into, so reading it
            // gives the model the index of the dragged rectangle.
            _model.id = getInt("id");
            __id_canBeChanged__ = true;
        }
        if ("xp".equals(_name)) {
            _model.xp = getDouble("xp");
            __xp_canBeChanged__ = true;
        }
        if ("yp".equals(_name)) {
            _model.yp = getDouble("yp");
            __yp_canBeChanged__ = true;
        }
        if ("msg".equals(_name)) {
            // msg is the text the text element shows through its %msg% binding.
            _model.msg = getString("msg");
            __msg_canBeChanged__ = true;
        }
    }

    @Override
    public void propagateValues() {
        // The play and pause states come straight from the simulation on every call and have no
        // block flag, so the play/pause button always follows the real state.
        setValue("_isPlaying", _simulation.isPlaying());
        setValue("_isPaused", _simulation.isPaused());
        // A variable is pushed only while its flag is true. After blockVariable(name), the model
        // value is not sent to the view until read(name) or reset sets the flag again.
        if (__n_canBeChanged__)
            setValue("n", _model.n);
        // The model array itself is passed. Whether setValue copies it is decided by the library.
        if (__x_canBeChanged__)
            setValue("x", _model.x);
        if (__y_canBeChanged__)
            setValue("y", _model.y);
        if (__x2_canBeChanged__)
            setValue("x2", _model.x2);
        if (__x3_canBeChanged__)
            setValue("x3", _model.x3);
        if (__d_canBeChanged__)
            setValue("d", _model.d);
        if (__dy_canBeChanged__)
            setValue("dy", _model.dy);
        if (__stroke_canBeChanged__)
            setValue("stroke", _model.stroke);
        if (__xmin_canBeChanged__)
            setValue("xmin", _model.xmin);
        if (__xmax_canBeChanged__)
            setValue("xmax", _model.xmax);
        if (__vx_canBeChanged__)
            setValue("vx", _model.vx);
        if (__t_canBeChanged__)
            setValue("t", _model.t);
        if (__dt_canBeChanged__)
            setValue("dt", _model.dt);
        if (__x0_canBeChanged__)
            setValue("x0", _model.x0);
        if (__dx_canBeChanged__)
            setValue("dx", _model.dx);
        if (__cnt_canBeChanged__)
            setValue("cnt", _model.cnt);
        // drag drives the shape's visibility, so blocking drag freezes that visibility at its last
        // pushed value.
        if (__drag_canBeChanged__)
            setValue("drag", _model.drag);
        // Pushing id sets which element of the shape set the view treats as selected.
        if (__id_canBeChanged__)
            setValue("id", _model.id);
        if (__xp_canBeChanged__)
            setValue("xp", _model.xp);
        if (__yp_canBeChanged__)
            setValue("yp", _model.yp);
        // msg is pushed last and feeds the %msg% text in the text element.
        if (__msg_canBeChanged__)
            setValue("msg", _model.msg);
    }

    /**
     * Sets the flag of the named variable to false so propagateValues skips it. The block stays
     * until read(name) or reset. Unknown names are ignored, and blocking an already blocked
     * variable has no further effect.
     */
    public void blockVariable(String _name) {
        if ("n".equals(_name))
            __n_canBeChanged__ = false;
        if ("x".equals(_name))
            __x_canBeChanged__ = false;
        if ("y".equals(_name))
            __y_canBeChanged__ = false;
        if ("x2".equals(_name))
            __x2_canBeChanged__ = false;
        if ("x3".equals(_name))
            __x3_canBeChanged__ = false;
        if ("d".equals(_name))
            __d_canBeChanged__ = false;
        if ("dy".equals(_name))
            __dy_canBeChanged__ = false;
        if ("stroke".equals(_name))
            __stroke_canBeChanged__ = false;
        if ("xmin".equals(_name))
            __xmin_canBeChanged__ = false;
        if ("xmax".equals(_name))
            __xmax_canBeChanged__ = false;
        if ("vx".equals(_name))
            __vx_canBeChanged__ = false;
        if ("t".equals(_name))
            __t_canBeChanged__ = false;
        if ("dt".equals(_name))
            __dt_canBeChanged__ = false;
        if ("x0".equals(_name))
            __x0_canBeChanged__ = false;
        if ("dx".equals(_name))
            __dx_canBeChanged__ = false;
        if ("cnt".equals(_name))
            __cnt_canBeChanged__ = false;
        if ("drag".equals(_name))
            __drag_canBeChanged__ = false;
        if ("id".equals(_name))
            __id_canBeChanged__ = false;
        if ("xp".equals(_name))
            __xp_canBeChanged__ = false;
        if ("yp".equals(_name))
            __yp_canBeChanged__ = false;
        if ("msg".equals(_name))
            __msg_canBeChanged__ = false;
    }

    /**
     * Adds the elements in an order that puts each parent before its children: a hidden 100 by 100
     * frame, the drawing frame, its centre drawing panel, the bar and shape elements inside the
     * panel, then the south panel holding an east button box with the play/pause and reset
     * buttons. A property value such as "n", "x" or "stroke" links the property to that model
     * variable, which propagateValues fills. Literal numbers and styles stay fixed. Closing the
     * drawing frame calls _model._onExit(), and the titles, sizes and images go through
     * translateString.
     */
    private void createControl() {
        // Element: _TOP_SECRET_(ControlFrame)
        addElement(new ControlFrame(), "_TOP_SECRET_")
                .setProperty("waitForReset", "true").setProperty("visible", "false")
                .setProperty("background", "green").setProperty("size", "100,100");
        // Element: drawingFrame(ControlFrame)
        drawingFrame = (Component) addElement(new ControlFrame(), "drawingFrame")
                .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
                .setProperty("exit", "true").setProperty("onExit", "_model._onExit()")
                .setProperty("waitForReset", "true")
                .setProperty("title", _simulation.translateString("View.drawingFrame.title", "\"Frame\""))
                .setProperty("layout", "border").setProperty("visible", "true")
                .setProperty("location", "13,17")
                .setProperty("size", _simulation.translateString("View.drawingFrame.size", "\"662,400\""))
                .getObject();
        // Element: drawingPanel(ControlDrawingPanel)
        drawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(), "drawingPanel")
                .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
                .setProperty("position", "center")
                .setProperty("parent", "drawingFrame").setProperty("autoscaleX", "false")
                .setProperty("autoscaleY", "false")
                .setProperty("minimumX", "-2.0").setProperty("maximumX", "2.0")
                .setProperty("minimumY", "-1.0").setProperty("maximumY", "1.0")
                .setProperty("square", "true")
                .getObject();
        // Element: segmentSet(ControlSegmentSet2D)
        segmentSet = (org.opensourcephysics.drawing2d.Set) addElement(new ControlSegmentSet2D(), "segmentSet")
                .setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "drawingPanel")
                .setProperty("numberOfElements", "n").setProperty("x", "x")
                .setProperty("y", "y").setProperty("sizeX", "d")
                .setProperty("sizeY", "0").setProperty("lineWidth", "stroke")
                .getObject();
        // Element: segmentSet2(ControlSegmentSet2D)
        segmentSet2 = (org.opensourcephysics.drawing2d.Set) addElement(new ControlSegmentSet2D(), "segmentSet2")
                .setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "drawingPanel")
                .setProperty("numberOfElements", "n").setProperty("x", "x2")
                .setProperty("y", "y").setProperty("sizeX", "d")
                .setProperty("sizeY", "0").setProperty("lineWidth", "stroke")
                .getObject();
        // Element: shapeSet(ControlShapeSet2D)
        shapeSet = (org.opensourcephysics.drawing2d.Set) addElement(new ControlShapeSet2D(), "shapeSet")
                .setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "drawingPanel")
                .setProperty("numberOfElements", "n").setProperty("x", "x3")
                .setProperty("y", "y").setProperty("sizeX", "d")
                .setProperty("sizeY", "0.01").setProperty("visible", "%_model._method_for_shapeSet_visible()%")
                .setProperty("enabledPosition", "ENABLED_X")
                .setProperty("movesGroup", "0").setProperty("elementSelected", "id")
                .setProperty("style", "RECTANGLE").setProperty("elementposition", "CENTERED")
                .setProperty("lineColor", "128,128,128,128").setProperty("fillColor", "128,128,128,128")
                .setProperty("lineWidth", "stroke")
                .getObject();
        // Element: shape(ControlShape2D)
        shape = (org.opensourcephysics.drawing2d.ElementShape) addElement(new ControlShape2D(), "shape")
                .setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "drawingPanel")
                .setProperty("x", "xp").setProperty("y", "yp")
                .setProperty("sizeX", "d").setProperty("visible", "drag")
                .setProperty("style", "RECTANGLE").setProperty("fillColor", "0,0,255,128")
                .setProperty("lineWidth", "stroke")
                .getObject();
        // Element: text(ControlText2D)
        text = (org.opensourcephysics.drawing2d.ElementText) addElement(new ControlText2D(), "text")
                .setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "drawingPanel")
                .setProperty("x", "0").setProperty("y", "0.92")
                .setProperty("pixelSize", "true")
                .setProperty("text", _simulation.translateString("View.text.text", "%msg%"))
                .setProperty("font", "Monospaced,PLAIN,16")
                .getObject();
        // Element: panel(ControlPanel)
        panel = (javax.swing.JPanel) addElement(new ControlPanel(), "panel")
                .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
                .setProperty("position", "south")
                .setProperty("parent", "drawingFrame").setProperty("layout", "border")
                .getObject();
        // Element: buttonsPanel(ControlPanel)
        buttonsPanel = (javax.swing.JPanel) addElement(new ControlPanel(), "buttonsPanel")
                .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
                .setProperty("position", "east")
                .setProperty("parent", "panel").setProperty("layout", "HBOX")
                .setProperty("borderType", "LOWERED_ETCHED")
                .getObject();
        // Element: playPauseButton(ControlTwoStateButton)
        playPauseButton = (javax.swing.JButton) addElement(new ControlTwoStateButton(), "playPauseButton")
                .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
                .setProperty("parent", "buttonsPanel").setProperty("variable", "_isPaused")
                .setProperty("imageOn", _simulation.translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif"))
                .setProperty("actionOn", "_model._method_for_playPauseButton_actionOn()")
                .setProperty("imageOff", _simulation.translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"))
                .setProperty("actionOff", "_model._method_for_playPauseButton_actionOff()")
                .getObject();
        // Element: resetButton(ControlButton)
        resetButton = (javax.swing.JButton) addElement(new ControlButton(), "resetButton")
                .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
                .setProperty("parent", "buttonsPanel")
                .setProperty("image", _simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif"))
                .setProperty("action", "_model._method_for_resetButton_action()")
                .getObject();
    }

    /**
     * Reapplies only the constant properties set in createControl and leaves variable-bound ones
     * to the next propagation. It then clears every block before handing over to the parent reset.
     */
    @Override
    public void reset() {
        // Element: drawingFrame
        getElement("drawingFrame")
                .setProperty("title", _simulation.translateString("View.drawingFrame.title", "\"Frame\""))
                .setProperty("visible", "true");
        // Element: drawingPanel
        getElement("drawingPanel").setProperty("autoscaleX", "false").setProperty("autoscaleY", "false")
                .setProperty("minimumX", "-2.0").setProperty("maximumX", "2.0")
                .setProperty("minimumY", "-1.0").setProperty("maximumY", "1.0")
                .setProperty("square", "true");
        // Element: segmentSet
        getElement("segmentSet")
                .setProperty("sizeY", "0");
        // Element: segmentSet2
        getElement("segmentSet2")
                .setProperty("sizeY", "0");
        // Element: shapeSet
        getElement("shapeSet").setProperty("sizeY", "0.01")
                .setProperty("enabledPosition", "ENABLED_X")
                .setProperty("movesGroup", "0")
                .setProperty("style", "RECTANGLE").setProperty("elementposition", "CENTERED")
                .setProperty("lineColor", "128,128,128,128").setProperty("fillColor", "128,128,128,128");
        // Element: shape
        getElement("shape")
                .setProperty("style", "RECTANGLE").setProperty("fillColor", "0,0,255,128");
        // Element: text
        getElement("text").setProperty("x", "0").setProperty("y", "0.92")
                .setProperty("pixelSize", "true")
                .setProperty("font", "Monospaced,PLAIN,16");
        // Element: panel
        getElement("panel");
        // Element: buttonsPanel
        getElement("buttonsPanel")
                .setProperty("borderType", "LOWERED_ETCHED");
        // Element: playPauseButton
        getElement("playPauseButton").setProperty("imageOn", _simulation.translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif"))
                .setProperty("imageOff", _simulation.translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"));
        // Element: resetButton
        getElement("resetButton")
                .setProperty("image", _simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif"));
        // Clearing every flag here makes the next propagateValues push all 21 variables, including
        // any that blockVariable had frozen.
        __n_canBeChanged__ = true;
        __x_canBeChanged__ = true;
        __y_canBeChanged__ = true;
        __x2_canBeChanged__ = true;
        __x3_canBeChanged__ = true;
        __d_canBeChanged__ = true;
        __dy_canBeChanged__ = true;
        __stroke_canBeChanged__ = true;
        __xmin_canBeChanged__ = true;
        __xmax_canBeChanged__ = true;
        __vx_canBeChanged__ = true;
        __t_canBeChanged__ = true;
        __dt_canBeChanged__ = true;
        __x0_canBeChanged__ = true;
        __dx_canBeChanged__ = true;
        __cnt_canBeChanged__ = true;
        __drag_canBeChanged__ = true;
        __id_canBeChanged__ = true;
        __xp_canBeChanged__ = true;
        __yp_canBeChanged__ = true;
        __msg_canBeChanged__ = true;
        // Called last, after the fixed properties and flags have been restored.
        super.reset();
    }

}

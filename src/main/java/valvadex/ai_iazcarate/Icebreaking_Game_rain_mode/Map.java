/*
 * Declares one App Inventor screen: a welcome label, a canvas with a map background and five ball
 * markers, and a Back button, where touching a marker or clicking Back opens another screen. Setup
 * happens in two phases. run(CallContext) either adds each component, handler and event straight
 * into the live REPL runtime, or queues them in this form's pending lists. $define then replays
 * those lists in a fixed order to construct, configure and initialize the components. At run time,
 * components report events through dispatchEvent and dispatchGenericEvent, which find handlers by
 * symbol in form$Mnenvironment. Every procedure object made in the constructor reaches its Java
 * code through Map$frame's selector switches.
 */
package valvadex.ai_iazcarate.Icebreaking_Game_rain_mode;

import android.os.Bundle;

import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.Ball;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Canvas;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

public class Map extends Form implements Runnable {
  /**
   * Points at the live form only after $define has finished run(); run() sets it to null, so it is
   * null while components are being declared.
   */
  public static Map Map;

  /**
   * Thunk whose body returns Java null. $define registers it as the value thunk for
   * *the-null-value*, so that global variable ends up bound to null.
   */
  static ModuleMethod nullValueThunk = null;
  public Boolean $Stdebug$Mnform$St;

  /**
   * Binds symbols to this form, its components and its event handlers; dispatchEvent,
   * dispatchGenericEvent and lookupHandler all search it. It is created by run(), and
   * lookupInFormEnvironment tolerates its absence while isBoundInFormEnvironment does not.
   */
  public Environment form$Mnenvironment;

  /**
   * Receives the evaluated global variables during $define; it is named after the form with a
   * -global-vars suffix.
   */
  public Environment global$Mnvar$Mnenvironment;

  public Symbol form$Mnname$Mnsymbol;

  /**
   * Pending (component . event) pairs, newest first because addToEvents prepends. $define
   * registers each pair with EventDispatcher and does not reverse the list.
   */
  public LList events$Mnto$Mnregister;

  /**
   * Pending four-element entries (container type name thunk), newest first. $define reverses the
   * list, so components are built in declaration order and Canvas1 exists before the balls that
   * name it as their container.
   */
  public LList components$Mnto$Mncreate;

  /**
   * Pending (symbol thunk) entries, reversed by $define so globals are evaluated in declaration
   * order.
   */
  public LList global$Mnvars$Mnto$Mncreate;

  /**
   * Promises that $define forces oldest first, before any component is constructed; outside the
   * REPL the form-properties promise is queued here.
   */
  public LList form$Mndo$Mnafter$Mncreation;

  /**
   * Procedure objects for the helper methods, each tied to Map$frame by the selector passed in the
   * constructor; the selector is the only link to the Java method that runs.
   */
  public final ModuleMethod get$Mnsimple$Mnname;

  public final ModuleMethod onCreate;

  public final ModuleMethod android$Mnlog$Mnform;

  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;

  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;

  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;

  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;

  public final ModuleMethod add$Mnto$Mnevents;

  public final ModuleMethod add$Mnto$Mncomponents;

  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;

  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;

  public final ModuleMethod send$Mnerror;

  public final ModuleMethod process$Mnexception;

  public final ModuleMethod dispatchEvent;

  public final ModuleMethod dispatchGenericEvent;

  public final ModuleMethod lookup$Mnhandler;

  /**
   * $define fills these fields reflectively by component name through SlotSet, so each field name
   * must equal the component symbol exactly, for example Canvas1 or B01.
   */
  public Ball B01;

  public Ball B02;

  public Button Button1;

  public Canvas Canvas1;

  public Label Label1;

  public Ball Laboratory;

  public Ball Library;

  public Ball Thinking;

  /**
   * Per-component property thunks. The Repl variants go straight to the live runtime, while the
   * plain ones are queued in components$Mnto$Mncreate. Both run identical property sets. They are
   * static, so each constructor call replaces them with procedures bound to the newest frame.
   */
  static ModuleMethod label1ReplThunk = null;

  static ModuleMethod canvas1ReplThunk = null;

  static ModuleMethod thinkingReplThunk = null;

  static ModuleMethod laboratoryReplThunk = null;

  static ModuleMethod b02ReplThunk = null;

  static ModuleMethod b01ReplThunk = null;

  static ModuleMethod libraryReplThunk = null;

  static ModuleMethod button1ReplThunk = null;

  static ModuleMethod formPropertiesThunk = null;

  static ModuleMethod label1Thunk = null;

  static ModuleMethod canvas1Thunk = null;

  static ModuleMethod thinkingThunk = null;

  static ModuleMethod laboratoryThunk = null;

  static ModuleMethod b02Thunk = null;

  static ModuleMethod b01Thunk = null;

  static ModuleMethod libraryThunk = null;

  static ModuleMethod button1Thunk = null;

  /**
   * Handler procedures that run() binds in the form environment under the symbols
   * Thinking$Touched, Button1$Click and so on. dispatchEvent reaches them only through
   * lookupHandler, which rebuilds the name with EventDispatcher.makeFullEventName.
   */
  public final ModuleMethod $define;

  public final ModuleMethod Thinking$Touched;

  public final ModuleMethod Laboratory$Touched;

  public final ModuleMethod B02$Touched;

  public final ModuleMethod B01$Touched;

  public final ModuleMethod Library$Touched;

  public final ModuleMethod Button1$Click;

  /**
   * Each symbol is replaced by the result of readResolve, the interned instance for that name, so
   * these constants can serve as environment keys and be compared by identity.
   */
  static final SimpleSymbol lookupHandlerSymbol;
  static final SimpleSymbol dispatchGenericEventSymbol;
  static final SimpleSymbol dispatchEventSymbol;
  static final SimpleSymbol sendErrorSymbol;
  static final SimpleSymbol addToFormDoAfterCreationSymbol;
  static final SimpleSymbol addToGlobalVarsSymbol;
  static final SimpleSymbol addToComponentsSymbol;
  static final SimpleSymbol addToEventsSymbol;
  static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
  static final SimpleSymbol isBoundInFormEnvironmentSymbol;
  static final SimpleSymbol lookupInFormEnvironmentSymbol;
  static final SimpleSymbol addToFormEnvironmentSymbol;
  static final SimpleSymbol androidLogFormSymbol;
  static final SimpleSymbol getSimpleNameSymbol;
  static final SimpleSymbol clickSymbol;
  static final SimpleSymbol button1ClickSymbol;
  static final SimpleSymbol textSymbol;
  /**
   * Passed to callYailPrimitive as the source location of each handler's open-another-screen call.
   */
  static final PairWithPosition button1ClickSource;
  static final FString button1Type;
  static final IntNum button1Width;
  static final SimpleSymbol button1Symbol;
  static final FString button1ReplType;
  static final SimpleSymbol libraryTouchedSymbol;
  static final PairWithPosition libraryTouchedSource;
  static final FString libraryType;
  /**
   * Fixed canvas coordinates for the markers, applied as the balls' X and Y properties; for
   * example, Library goes to (239, 72).
   */
  static final IntNum libraryY;
  static final IntNum libraryX;
  static final SimpleSymbol librarySymbol;
  static final FString libraryReplType;
  static final SimpleSymbol b01TouchedSymbol;
  static final PairWithPosition b01TouchedSource;
  static final FString b01Type;
  static final IntNum b01Y;
  static final IntNum b01X;
  static final SimpleSymbol b01Symbol;
  static final FString b01ReplType;
  static final SimpleSymbol b02TouchedSymbol;
  static final PairWithPosition b02TouchedSource;
  static final FString b02Type;
  static final IntNum b02Y;
  static final IntNum b02X;
  static final SimpleSymbol b02Symbol;
  static final FString b02ReplType;
  static final SimpleSymbol laboratoryTouchedSymbol;
  static final PairWithPosition laboratoryTouchedSource;
  static final FString laboratoryType;
  static final IntNum laboratoryY;
  static final IntNum laboratoryX;
  static final SimpleSymbol laboratorySymbol;
  static final FString laboratoryReplType;
  static final SimpleSymbol touchedSymbol;
  static final SimpleSymbol thinkingTouchedSymbol;
  static final PairWithPosition thinkingTouchedSource;
  static final FString thinkingType;
  static final IntNum thinkingY;
  static final SimpleSymbol ySymbol;
  static final IntNum thinkingX;
  static final SimpleSymbol xSymbol;
  static final SimpleSymbol thinkingSymbol;
  static final FString thinkingReplType;
  static final FString canvas1Type;
  static final SimpleSymbol numberSymbol;
  static final IntNum canvas1Width;
  static final SimpleSymbol widthSymbol;
  static final SimpleSymbol backgroundImageSymbol;
  static final SimpleSymbol canvas1Symbol;
  static final FString canvas1ReplType;
  static final FString label1Type;
  static final SimpleSymbol textPropertySymbol;
  static final SimpleSymbol label1Symbol;
  static final FString label1ReplType;
  static final SimpleSymbol titleSymbol;
  static final SimpleSymbol sizingSymbol;
  static final SimpleSymbol booleanSymbol;
  static final SimpleSymbol showListsAsJsonSymbol;
  static final SimpleSymbol appNameSymbol;
  static final SimpleSymbol theNullValueSymbol;
  static final SimpleSymbol getMessageSymbol;
  static final SimpleSymbol mapSymbol;

  static {
    // Failures while building the constants go through rethrow$, because a static initializer
    // cannot declare checked exceptions.
    try {
      lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchGenericEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
      dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      getSimpleNameSymbol = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
      clickSymbol = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      button1ClickSymbol = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
      textSymbol = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      button1ClickSource = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1644770025581_0.7758554688894007-0/youngandroidproject/../src/valvadex/ai_exampleuser/Icebreaking_Game_rain_mode/Map.yail", 397390);
      button1Type = new FString("com.google.appinventor.components.runtime.Button");
      button1Width = IntNum.make(-1100);
      button1Symbol = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
      button1ReplType = new FString("com.google.appinventor.components.runtime.Button");
      libraryTouchedSymbol = (SimpleSymbol) new SimpleSymbol("Library$Touched").readResolve();
      libraryTouchedSource = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1644770025581_0.7758554688894007-0/youngandroidproject/../src/valvadex/ai_exampleuser/Icebreaking_Game_rain_mode/Map.yail", 352334);
      libraryType = new FString("com.google.appinventor.components.runtime.Ball");
      libraryY = IntNum.make(72);
      libraryX = IntNum.make(239);
      librarySymbol = (SimpleSymbol) new SimpleSymbol("Library").readResolve();
      libraryReplType = new FString("com.google.appinventor.components.runtime.Ball");
      b01TouchedSymbol = (SimpleSymbol) new SimpleSymbol("B01$Touched").readResolve();
      b01TouchedSource = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1644770025581_0.7758554688894007-0/youngandroidproject/../src/valvadex/ai_exampleuser/Icebreaking_Game_rain_mode/Map.yail", 307274);
      b01Type = new FString("com.google.appinventor.components.runtime.Ball");
      b01Y = IntNum.make(331);
      b01X = IntNum.make(85);
      b01Symbol = (SimpleSymbol) new SimpleSymbol("B01").readResolve();
      b01ReplType = new FString("com.google.appinventor.components.runtime.Ball");
      b02TouchedSymbol = (SimpleSymbol) new SimpleSymbol("B02$Touched").readResolve();
      b02TouchedSource = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1644770025581_0.7758554688894007-0/youngandroidproject/../src/valvadex/ai_exampleuser/Icebreaking_Game_rain_mode/Map.yail", 262218);
      b02Type = new FString("com.google.appinventor.components.runtime.Ball");
      b02Y = IntNum.make(352);
      b02X = IntNum.make(122);
      b02Symbol = (SimpleSymbol) new SimpleSymbol("B02").readResolve();
      b02ReplType = new FString("com.google.appinventor.components.runtime.Ball");
      laboratoryTouchedSymbol = (SimpleSymbol) new SimpleSymbol("Laboratory$Touched").readResolve();
      laboratoryTouchedSource = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1644770025581_0.7758554688894007-0/youngandroidproject/../src/valvadex/ai_exampleuser/Icebreaking_Game_rain_mode/Map.yail", 217169);
      laboratoryType = new FString("com.google.appinventor.components.runtime.Ball");
      laboratoryY = IntNum.make(243);
      laboratoryX = IntNum.make(125);
      laboratorySymbol = (SimpleSymbol) new SimpleSymbol("Laboratory").readResolve();
      laboratoryReplType = new FString("com.google.appinventor.components.runtime.Ball");
      touchedSymbol = (SimpleSymbol) new SimpleSymbol("Touched").readResolve();
      thinkingTouchedSymbol = (SimpleSymbol) new SimpleSymbol("Thinking$Touched").readResolve();
      thinkingTouchedSource = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1644770025581_0.7758554688894007-0/youngandroidproject/../src/valvadex/ai_exampleuser/Icebreaking_Game_rain_mode/Map.yail", 172119);
      thinkingType = new FString("com.google.appinventor.components.runtime.Ball");
      thinkingY = IntNum.make(259);
      ySymbol = (SimpleSymbol) new SimpleSymbol("Y").readResolve();
      thinkingX = IntNum.make(161);
      xSymbol = (SimpleSymbol) new SimpleSymbol("X").readResolve();
      thinkingSymbol = (SimpleSymbol) new SimpleSymbol("Thinking").readResolve();
      thinkingReplType = new FString("com.google.appinventor.components.runtime.Ball");
      canvas1Type = new FString("com.google.appinventor.components.runtime.Canvas");
      numberSymbol = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      canvas1Width = IntNum.make(-1100);
      widthSymbol = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      backgroundImageSymbol = (SimpleSymbol) new SimpleSymbol("BackgroundImage").readResolve();
      canvas1Symbol = (SimpleSymbol) new SimpleSymbol("Canvas1").readResolve();
      canvas1ReplType = new FString("com.google.appinventor.components.runtime.Canvas");
      label1Type = new FString("com.google.appinventor.components.runtime.Label");
      textPropertySymbol = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      label1Symbol = (SimpleSymbol) new SimpleSymbol("Label1").readResolve();
      label1ReplType = new FString("com.google.appinventor.components.runtime.Label");
      titleSymbol = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      sizingSymbol = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
      booleanSymbol = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      showListsAsJsonSymbol = (SimpleSymbol) new SimpleSymbol("ShowListsAsJson").readResolve();
      appNameSymbol = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      theNullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      mapSymbol = (SimpleSymbol) new SimpleSymbol("Map").readResolve();
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Builds one procedure object per selector, and each number here must match a case in
   * Map$frame's switches. Unnamed thunks receive null as their name because they are only passed
   * as values. The static thunks are overwritten on every construction.
   */
  public Map() {
    // Registers this instance with Kawa's module registry before any procedure is made.
    ModuleInfo.register(this);
    Map$frame localFrame = new Map$frame();
    // owner must be set before any ModuleMethod can be invoked, because nearly every selector in
    // Map$frame dereferences it.
    localFrame.owner = this;
    this.get$Mnsimple$Mnname = new ModuleMethod(localFrame, 1, getSimpleNameSymbol, 4097);
    this.onCreate = new ModuleMethod(localFrame, 2, "onCreate", 4097);
    this.android$Mnlog$Mnform = new ModuleMethod(localFrame, 3, androidLogFormSymbol, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(localFrame, 4, addToFormEnvironmentSymbol, 8194);
    // Selector 5 serves both the one- and two-argument forms of the lookup, which is why Map$frame
    // matches it in both match1 and match2.
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(localFrame, 5, lookupInFormEnvironmentSymbol, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(localFrame, 7, isBoundInFormEnvironmentSymbol, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(localFrame, 8, addToGlobalVarEnvironmentSymbol, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(localFrame, 9, addToEventsSymbol, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(localFrame, 10, addToComponentsSymbol, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(localFrame, 11, addToGlobalVarsSymbol, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(localFrame, 12, addToFormDoAfterCreationSymbol, 4097);
    this.send$Mnerror = new ModuleMethod(localFrame, 13, sendErrorSymbol, 4097);
    this.process$Mnexception = new ModuleMethod(localFrame, 14, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(localFrame, 15, dispatchEventSymbol, 16388);
    this.dispatchGenericEvent = new ModuleMethod(localFrame, 16, dispatchGenericEventSymbol, 16388);
    this.lookup$Mnhandler = new ModuleMethod(localFrame, 17, lookupHandlerSymbol, 8194);
    nullValueThunk = new ModuleMethod(localFrame, 18, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime3413794920384652410.scm:627");
    this.$define = new ModuleMethod(localFrame, 19, "$define", 0);
    formPropertiesThunk = new ModuleMethod(localFrame, 20, null, 0);
    label1ReplThunk = new ModuleMethod(localFrame, 21, null, 0);
    label1Thunk = new ModuleMethod(localFrame, 22, null, 0);
    canvas1ReplThunk = new ModuleMethod(localFrame, 23, null, 0);
    canvas1Thunk = new ModuleMethod(localFrame, 24, null, 0);
    thinkingReplThunk = new ModuleMethod(localFrame, 25, null, 0);
    thinkingThunk = new ModuleMethod(localFrame, 26, null, 0);
    this.Thinking$Touched = new ModuleMethod(localFrame, 27, thinkingTouchedSymbol, 8194);
    laboratoryReplThunk = new ModuleMethod(localFrame, 28, null, 0);
    laboratoryThunk = new ModuleMethod(localFrame, 29, null, 0);
    this.Laboratory$Touched = new ModuleMethod(localFrame, 30, laboratoryTouchedSymbol, 8194);
    b02ReplThunk = new ModuleMethod(localFrame, 31, null, 0);
    b02Thunk = new ModuleMethod(localFrame, 32, null, 0);
    this.B02$Touched = new ModuleMethod(localFrame, 33, b02TouchedSymbol, 8194);
    b01ReplThunk = new ModuleMethod(localFrame, 34, null, 0);
    b01Thunk = new ModuleMethod(localFrame, 35, null, 0);
    this.B01$Touched = new ModuleMethod(localFrame, 36, b01TouchedSymbol, 8194);
    libraryReplThunk = new ModuleMethod(localFrame, 37, null, 0);
    libraryThunk = new ModuleMethod(localFrame, 38, null, 0);
    this.Library$Touched = new ModuleMethod(localFrame, 39, libraryTouchedSymbol, 8194);
    button1ReplThunk = new ModuleMethod(localFrame, 40, null, 0);
    button1Thunk = new ModuleMethod(localFrame, 41, null, 0);
    // Click carries no arguments, so this handler is a zero-argument procedure, unlike the
    // two-argument Touched handlers.
    this.Button1$Click = new ModuleMethod(localFrame, 42, button1ClickSymbol, 0);
  }

  /**
   * Declares the screen without constructing components. It runs the shared runtime module,
   * creates fresh environments and empty pending lists, then declares each component in turn. When
   * runtime.$Stthis$Mnis$Mnthe$Mnrepl$St is anything but Boolean.FALSE, each step acts on the live
   * runtime immediately and its result goes to the context's consumer. Otherwise each step is
   * queued on this form for $define. The order matters: Canvas1 must come before the balls it
   * contains.
   */
  public final void run(CallContext context) throws Throwable {
    Consumer localConsumer = context.consumer;
    Object runtimeModule = require.find("com.google.youngandroid.runtime");
    Runnable runtimeRunnable;
    try {
      runtimeRunnable = (Runnable) runtimeModule;
    } catch (ClassCastException e) {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
    }
    // The runtime module runs before any of its fields are read, such as the REPL flag tested
    // below.
    runtimeRunnable.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // Both environments are named from the form symbol: the symbol Map gives the environments Map
    // and Map-global-vars.
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(mapSymbol));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(mapSymbol), "-global-vars");
    this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    Map = null;
    this.form$Mnname$Mnsymbol = mapSymbol;
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    Object runtimeModuleAgain = require.find("com.google.youngandroid.runtime");
    Runnable runtimeRunnableAgain;
    try {
      runtimeRunnableAgain = (Runnable) runtimeModuleAgain;
    } catch (ClassCastException e) {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModuleAgain);
    }
    runtimeRunnableAgain.run();
    // In the REPL the four form properties are set at once and only the Title result is written
    // out; otherwise they are wrapped in a Promise so $define applies them before building any
    // component.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      runtime.setAndCoerceProperty$Ex(mapSymbol, appNameSymbol, "Icebreaking_Game_rain_mode", textSymbol);
      runtime.setAndCoerceProperty$Ex(mapSymbol, showListsAsJsonSymbol, Boolean.TRUE, booleanSymbol);
      runtime.setAndCoerceProperty$Ex(mapSymbol, sizingSymbol, "Responsive", textSymbol);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(mapSymbol, titleSymbol, "Map", textSymbol), localConsumer);
    }
    else
    {
      addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    }
    // Each component field is cleared first; outside the REPL it stays null until $define
    // constructs the component.
    this.Label1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(mapSymbol, label1ReplType, label1Symbol, label1ReplThunk), localConsumer);
    }
    else
    {
      addToComponents(mapSymbol, label1Type, label1Symbol, label1Thunk);
    }
    this.Canvas1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(mapSymbol, canvas1ReplType, canvas1Symbol, canvas1ReplThunk), localConsumer);
    }
    else
    {
      addToComponents(mapSymbol, canvas1Type, canvas1Symbol, canvas1Thunk);
    }
    this.Thinking = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      // The balls name canvas1Symbol as their container, so they are placed on the canvas rather
      // than directly on the form.
      Values.writeValues(runtime.addComponentWithinRepl(canvas1Symbol, thinkingReplType, thinkingSymbol, thinkingReplThunk), localConsumer);
    }
    else
    {
      addToComponents(canvas1Symbol, thinkingType, thinkingSymbol, thinkingThunk);
    }
    // The handler is bound under its full event symbol before the event is registered. In the
    // REPL, delegation is registered against the runtime's current form; otherwise the pair is
    // queued in events$Mnto$Mnregister.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(thinkingTouchedSymbol, this.Thinking$Touched);
    } else {
      addToFormEnvironment(thinkingTouchedSymbol, this.Thinking$Touched);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Thinking", "Touched");
    }
    else
    {
      addToEvents(thinkingSymbol, touchedSymbol);
    }
    this.Laboratory = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(canvas1Symbol, laboratoryReplType, laboratorySymbol, laboratoryReplThunk), localConsumer);
    }
    else
    {
      addToComponents(canvas1Symbol, laboratoryType, laboratorySymbol, laboratoryThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(laboratoryTouchedSymbol, this.Laboratory$Touched);
    } else {
      addToFormEnvironment(laboratoryTouchedSymbol, this.Laboratory$Touched);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Laboratory", "Touched");
    }
    else
    {
      addToEvents(laboratorySymbol, touchedSymbol);
    }
    this.B02 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(canvas1Symbol, b02ReplType, b02Symbol, b02ReplThunk), localConsumer);
    }
    else
    {
      addToComponents(canvas1Symbol, b02Type, b02Symbol, b02Thunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(b02TouchedSymbol, this.B02$Touched);
    } else {
      addToFormEnvironment(b02TouchedSymbol, this.B02$Touched);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "B02", "Touched");
    }
    else
    {
      addToEvents(b02Symbol, touchedSymbol);
    }
    this.B01 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(canvas1Symbol, b01ReplType, b01Symbol, b01ReplThunk), localConsumer);
    }
    else
    {
      addToComponents(canvas1Symbol, b01Type, b01Symbol, b01Thunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(b01TouchedSymbol, this.B01$Touched);
    } else {
      addToFormEnvironment(b01TouchedSymbol, this.B01$Touched);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "B01", "Touched");
    }
    else
    {
      addToEvents(b01Symbol, touchedSymbol);
    }
    this.Library = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(canvas1Symbol, libraryReplType, librarySymbol, libraryReplThunk), localConsumer);
    }
    else
    {
      addToComponents(canvas1Symbol, libraryType, librarySymbol, libraryThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(libraryTouchedSymbol, this.Library$Touched);
    } else {
      addToFormEnvironment(libraryTouchedSymbol, this.Library$Touched);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Library", "Touched");
    }
    else
    {
      addToEvents(librarySymbol, touchedSymbol);
    }
    this.Button1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      // Button1's container is the form symbol, so it sits beside the canvas rather than on it.
      Values.writeValues(runtime.addComponentWithinRepl(mapSymbol, button1ReplType, button1Symbol, button1ReplThunk), localConsumer);
    }
    else
    {
      addToComponents(mapSymbol, button1Type, button1Symbol, button1Thunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(button1ClickSymbol, this.Button1$Click);
    } else {
      addToFormEnvironment(button1ClickSymbol, this.Button1$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1", "Click");
    }
    else
    {
      addToEvents(button1Symbol, clickSymbol);
    }
    // Runs after every declaration, so the runtime starts with all components and handlers in
    // place.
    runtime.initRuntime();
  }

  /**
   * Sets the screen's app name, JSON list display, Responsive sizing and title, returning the
   * result of the last set. Outside the REPL it runs once when $define forces the promise.
   */
  static Object formPropertiesBody() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(mapSymbol, appNameSymbol, "Icebreaking_Game_rain_mode", textSymbol);
    runtime.setAndCoerceProperty$Ex(mapSymbol, showListsAsJsonSymbol, Boolean.TRUE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(mapSymbol, sizingSymbol, "Responsive", textSymbol);
    return runtime.setAndCoerceProperty$Ex(mapSymbol, titleSymbol, "Map", textSymbol);
  }

  /**
   * The Repl and plain bodies are identical; they differ only in whether the live runtime or
   * $define calls them.
   */
  static Object label1ReplBody() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(label1Symbol, textPropertySymbol, "Welcome to the Icebreaking Game. Ask where to start and touch the marker on the map. ", textSymbol);
  }

  static Object label1Body() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(label1Symbol, textPropertySymbol, "Welcome to the Icebreaking Game. Ask where to start and touch the marker on the map. ", textSymbol);
  }

  /**
   * Loads the map picture as the canvas background and applies canvas1Width as its width.
   */
  static Object canvas1ReplBody() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(canvas1Symbol, backgroundImageSymbol, "Escola_MAP.JPG", textSymbol);
    return runtime.setAndCoerceProperty$Ex(canvas1Symbol, widthSymbol, canvas1Width, numberSymbol);
  }

  static Object canvas1Body() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(canvas1Symbol, backgroundImageSymbol, "Escola_MAP.JPG", textSymbol);
    return runtime.setAndCoerceProperty$Ex(canvas1Symbol, widthSymbol, canvas1Width, numberSymbol);
  }

  /**
   * Places the Thinking marker at X 161, Y 259 on the canvas.
   */
  static Object thinkingReplBody() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(thinkingSymbol, xSymbol, thinkingX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(thinkingSymbol, ySymbol, thinkingY, numberSymbol);
  }

  static Object thinkingBody() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(thinkingSymbol, xSymbol, thinkingX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(thinkingSymbol, ySymbol, thinkingY, numberSymbol);
  }

  /**
   * Handles a touch on the Thinking marker. The coordinates are sanitized but not otherwise used,
   * this form is made current, and the runtime is asked to open the screen named ThikingClassroom.
   * The string must match the target screen's name exactly.
   */
  public Object Thinking$Touched(Object x, Object y) throws Throwable
  {
    runtime.sanitizeComponentData(x);
    runtime.sanitizeComponentData(y);
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("ThikingClassroom"), thinkingTouchedSource, "open another screen");
  }

  static Object laboratoryReplBody() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(laboratorySymbol, xSymbol, laboratoryX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(laboratorySymbol, ySymbol, laboratoryY, numberSymbol);
  }

  static Object laboratoryBody() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(laboratorySymbol, xSymbol, laboratoryX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(laboratorySymbol, ySymbol, laboratoryY, numberSymbol);
  }

  /**
   * Opens the Laboratory screen when its marker is touched; it follows the same steps as
   * Thinking$Touched.
   */
  public Object Laboratory$Touched(Object x, Object y) throws Throwable
  {
    runtime.sanitizeComponentData(x);
    runtime.sanitizeComponentData(y);
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Laboratory"), laboratoryTouchedSource, "open another screen");
  }

  static Object b02ReplBody() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(b02Symbol, xSymbol, b02X, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(b02Symbol, ySymbol, b02Y, numberSymbol);
  }

  static Object b02Body() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(b02Symbol, xSymbol, b02X, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(b02Symbol, ySymbol, b02Y, numberSymbol);
  }

  /**
   * Opens the screen named B02 when its marker is touched; the coordinates are sanitized and then
   * ignored.
   */
  public Object B02$Touched(Object x, Object y) throws Throwable
  {
    runtime.sanitizeComponentData(x);
    runtime.sanitizeComponentData(y);
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("B02"), b02TouchedSource, "open another screen");
  }

  static Object b01ReplBody() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(b01Symbol, xSymbol, b01X, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(b01Symbol, ySymbol, b01Y, numberSymbol);
  }

  static Object b01Body() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(b01Symbol, xSymbol, b01X, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(b01Symbol, ySymbol, b01Y, numberSymbol);
  }

  /**
   * Opens the screen named B01 when its marker is touched; the coordinates are sanitized and then
   * ignored.
   */
  public Object B01$Touched(Object x, Object y) throws Throwable
  {
    runtime.sanitizeComponentData(x);
    runtime.sanitizeComponentData(y);
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("B01"), b01TouchedSource, "open another screen");
  }

  static Object libraryReplBody() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(librarySymbol, xSymbol, libraryX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(librarySymbol, ySymbol, libraryY, numberSymbol);
  }

  static Object libraryBody() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(librarySymbol, xSymbol, libraryX, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(librarySymbol, ySymbol, libraryY, numberSymbol);
  }

  /**
   * Opens the Library screen when its marker is touched; the coordinates are sanitized and then
   * ignored.
   */
  public Object Library$Touched(Object x, Object y) throws Throwable
  {
    runtime.sanitizeComponentData(x);
    runtime.sanitizeComponentData(y);
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Library"), libraryTouchedSource, "open another screen");
  }

  /**
   * Labels the button Back and applies button1Width as its width.
   */
  static Object button1ReplBody() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(button1Symbol, textPropertySymbol, "Back", textSymbol);
    return runtime.setAndCoerceProperty$Ex(button1Symbol, widthSymbol, button1Width, numberSymbol);
  }

  static Object button1Body() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(button1Symbol, textPropertySymbol, "Back", textSymbol);
    return runtime.setAndCoerceProperty$Ex(button1Symbol, widthSymbol, button1Width, numberSymbol);
  }

  /**
   * Returns to Screen1; there is nothing to sanitize because Click carries no arguments.
   */
  public Object Button1$Click() throws Throwable
  {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen1"), button1ClickSource, "open another screen");
  }

  /**
   * Throws NullPointerException on null. dispatchGenericEvent uses the result to build handler
   * names, so a touched Ball yields any$Ball$Touched.
   */
  public String getSimpleName(Object object)
  {
    return object.getClass().getSimpleName();
  }

  /**
   * Classic mode is set before delegating to Form.onCreate so the setting is already in place
   * while the form is created.
   */
  @Override
  public void onCreate(Bundle icicle)
  {
    AppInventorCompatActivity.setClassicModeFromYail(true);
    super.onCreate(icicle);
  }

  /**
   * The body is empty, so log messages are discarded, although callers still build them with
   * Format first.
   */
  public void androidLogForm(Object message) {}

  /**
   * Requires run() to have created form$Mnenvironment; the ~A directives in the message are filled
   * with the display forms of the name, the environment and the value.
   */
  public void addToFormEnvironment(Symbol name, Object object)
  {
    androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, object }));
    this.form$Mnenvironment.put(name, object);
  }

  /**
   * Returns defaultValue when the environment does not exist yet or the symbol is unbound. With
   * the one-argument form, a symbol bound to Boolean.FALSE therefore looks the same as an unbound
   * one.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name) ? this.form$Mnenvironment.get(name) : defaultValue;
  }

  public Object lookupInFormEnvironment(Symbol name)
  {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  /**
   * Unlike the lookup, this does not check for null, so it throws NullPointerException if called
   * before run() has created the environment.
   */
  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return this.form$Mnenvironment.isBound(name);
  }

  /**
   * Same as addToFormEnvironment but targets the global-variable environment; $define uses it to
   * store each evaluated global.
   */
  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, object }));
    this.global$Mnvar$Mnenvironment.put(name, object);
  }

  /**
   * Prepends one pair, so after the Thinking and then the Laboratory registrations the list begins
   * with (Laboratory . Touched).
   */
  public void addToEvents(Object componentName, Object eventName)
  {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }

  /**
   * Prepends a four-element entry; $define reads the container with car, the type with cadr, the
   * name with caddr and the property thunk with cadddr.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }

  public void addToGlobalVars(Object var, Object valThunk)
  {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  /**
   * Converts the error to a string, or passes null through, before forwarding it to RetValManager.
   */
  public void sendError(Object error)
  {
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * Reads the exception's message by calling its getMessage method through Kawa's named-part
   * lookup. It then passes that message to RuntimeErrorAlert with the YAIL error type, or "Runtime
   * Error" for other exceptions, and the "End Application" label. Any failure inside is rethrown
   * unchecked.
   */
  public void processException(Object ex)
  {
    try
    {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
          ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
          "End Application");
    }
    catch (Throwable thrown)
    {
      throw rethrow$(thrown);
    }
  }

  /**
   * Returns true only when a handler ran without throwing. The registered name must be bound, and
   * its binding must be this exact component object, compared by identity, so an event from a
   * different object under the same name is ignored. A name that is not bound at all is
   * unregistered from EventDispatcher.
   */
  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args)
  {
    boolean handled = true;
    SimpleSymbol registeredSymbol = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(registeredSymbol))
    {
      if (lookupInFormEnvironment(registeredSymbol) == componentObject)
      {
        Object handler = lookupHandler(registeredComponentName, eventName);
        try
        {
          // The event's arguments reach the handler as a Scheme list, so the touch handlers
          // receive x and y as two separate arguments.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
        }
        catch (StopBlocksExecution execution)
        {
          // StopBlocksExecution ends the handler early; nothing is reported, but the event counts
          // as unhandled.
          handled = false;
        }
        catch (PermissionException exception)
        {
          exception.printStackTrace();
          // Permission failures go to this form's PermissionDenied. The exception is the form's
          // own PermissionNeeded event, which is reported through processException instead.
          if (this != componentObject || !IsEqual.apply(eventName, "PermissionNeeded")) {
            PermissionDenied(componentObject, eventName, exception.getPermissionNeeded());
          } else {
            processException(exception);
          }
          handled = false;
        }
        catch (Throwable exception)
        {
          // Any other failure is logged, printed and shown to the user, and the event counts as
          // unhandled.
          androidLogForm(exception.getMessage());
          exception.printStackTrace();
          processException(exception);
          handled = false;
        }
      }
      else
      {
        handled = false;
      }
    }
    else
    {
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
      handled = false;
    }
    return handled;
  }

  /**
   * Runs an any-component handler if one is bound under any$<class simple name>$<event>, passing
   * the component, notAlreadyHandled as a Boolean, and then the event arguments. If no such
   * handler is bound, nothing happens. Failures are treated as in dispatchEvent, but no result is
   * returned.
   */
  @Override
  public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled, Object[] args)
  {
    SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend("any$", getSimpleName(componentObject), "$", eventName));
    Object handler = lookupInFormEnvironment(handlerSymbol);
    if (handler != Boolean.FALSE)
    {
      try
      {
        // The handler's argument list is built as component, flag, then the event arguments, e.g.
        // (ball #t x y) for a Touched event on a ball.
        Scheme.apply.apply2(handler, lists.cons(componentObject, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      }
      catch (StopBlocksExecution execution) {}
      catch (PermissionException exception)
      {
        exception.printStackTrace();
        if (this != componentObject || !IsEqual.apply(eventName, "PermissionNeeded")) {
          PermissionDenied(componentObject, eventName, exception.getPermissionNeeded());
        } else {
          processException(exception);
        }
      }
      catch (Throwable exception)
      {
        androidLogForm(exception.getMessage());
        exception.printStackTrace();
        processException(exception);
      }
    }
  }

  /**
   * Returns Boolean.FALSE when no handler is bound; a null component or event name is passed to
   * makeFullEventName as null.
   */
  public Object lookupHandler(Object componentName, Object eventName)
  {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(
        componentName == null ? null : componentName.toString(),
        eventName != null ? eventName.toString() : null)));
  }

  /**
   * Builds the form from the pending lists in dependency order. It registers events, forces the
   * after-creation promises, constructs components, evaluates globals, runs property thunks and
   * finally calls Initialize. An exception from run() is reported and setup continues. A
   * YailRuntimeError during creation is reported and skips the remaining steps, and any other
   * Throwable is rethrown unchecked.
   */
  @Override
  public void $define()
  {
    try
    {
      // Scheme becomes the default language before run() so the Scheme procedures used during
      // declaration behave accordingly.
      Language.setDefaults(Scheme.getInstance());
      try
      {
        // The no-argument run() swaps in a VoidConsumer, so values written during REPL
        // declarations are dropped here.
        run();
      }
      catch (Exception exception)
      {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      // The form binds itself under its own symbol, so components whose container is mapSymbol,
      // such as Label1 and Button1, find this form when looked up.
      Map = this;
      addToFormEnvironment(mapSymbol, this);
      Pair eventPair;
      // Walks the list without reversing it, registering each (component . event) pair for
      // delegation to this form.
      for (Object rest = this.events$Mnto$Mnregister; rest != LList.Empty; rest = eventPair.getCdr())
      {
        try
        {
          eventPair = (Pair) rest;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "arg0", -2, rest);
        }
        Object eventInfo = eventPair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String componentNameString = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
      }
      try
      {
        // Reversed once and reused by the three component passes below, so each pass visits
        // components in declaration order.
        LList components = lists.reverse(this.components$Mnto$Mncreate);
        // Queued last, so *the-null-value* is created after any globals declared earlier.
        addToGlobalVars(theNullValueSymbol, nullValueThunk);
        Pair afterCreationPair;
        for (Object rest = lists.reverse(this.form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = afterCreationPair.getCdr())
        {
          try
          {
            afterCreationPair = (Pair) rest;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, rest);
          }
          // Forcing each promise runs its thunk; outside the REPL this is where formPropertiesBody
          // sets the title and the other form properties.
          misc.force(afterCreationPair.getCar());
        }
        Pair componentPair;
        for (Object rest = components; rest != LList.Empty; rest = componentPair.getCdr())
        {
          try
          {
            componentPair = (Pair) rest;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = componentPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try
          {
            containerSymbol = (Symbol) containerName;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          }
          Object componentContainer = lookupInFormEnvironment(containerSymbol);
          // Instantiates the class named by componentType with the container as its argument, e.g.
          // a Ball created on Canvas1, which works only because Canvas1 was built earlier in this
          // same pass.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // Stores the component in the field of the same name, e.g. the field Thinking.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try
          {
            componentSymbol = (Symbol) componentName;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          }
          // Binding the object here lets later children find it as their container and lets
          // dispatchEvent's identity check match it.
          addToFormEnvironment(componentSymbol, componentObject);
        }
        Pair varValPair;
        for (Object rest = lists.reverse(this.global$Mnvars$Mnto$Mncreate); rest != LList.Empty; rest = varValPair.getCdr())
        {
          try
          {
            varValPair = (Pair) rest;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object varVal = varValPair.getCar();
          Object var = lists.car.apply1(varVal);
          Object valThunk = lists.cadr.apply1(varVal);
          Symbol varSymbol;
          try
          {
            varSymbol = (Symbol) var;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "add-to-global-var-environment", 0, var);
          }
          // Each global's thunk runs now and its result is stored; for *the-null-value* the result
          // is null.
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
        }
        Pair initPair;
        for (Object rest = components; rest != LList.Empty; rest = initPair.getCdr())
        {
          try
          {
            initPair = (Pair) rest;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initPair.getCar();
          lists.caddr.apply1(componentInfo);
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // An entry whose thunk is Boolean.FALSE has no properties to set and is skipped.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        Pair initializePair;
        for (Object rest = components; rest != LList.Empty; rest = initializePair.getCdr())
        {
          try
          {
            initializePair = (Pair) rest;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initializePair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          // Initialize is called only in this last pass, after every component exists and has its
          // properties set.
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
        // Returning here skips the YailRuntimeError handler below.
        return;
      }
      catch (YailRuntimeError exception)
      {
        // A YailRuntimeError from any creation step is shown to the user instead of propagating.
        processException(exception);
      }
    }
    catch (Throwable thrown)
    {
      // Any other Throwable is rethrown unchanged even though $define declares no checked
      // exceptions.
      throw rethrow$(thrown);
    }
  }

  /**
   * Joins the names of the given symbols into one interned symbol; for example, the symbols
   * Button1 and $Click yield the symbol Button1$Click. A non-symbol argument raises a WrongType
   * attributed to symbol->string.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray)
    throws Throwable
  {
    LList reversedStrings = LList.Empty;
    Object rest = LList.makeList(argsArray, 0);
    while (rest != LList.Empty)
    {
      Pair pair;
      try
      {
        pair = (Pair) rest;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "arg0", -2, rest);
      }
      rest = pair.getCdr();
      Object car = pair.getCar();
      Symbol symbol;
      try
      {
        symbol = (Symbol) car;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "symbol->string", 1, car);
      }
      // Prepending builds the list of names in reverse order, so it must be reversed before
      // joining.
      reversedStrings = Pair.make(misc.symbol$To$String(symbol), reversedStrings);
    }
    // reverseInPlace restores the input order, and string-append then joins the names in one call.
    Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(reversedStrings));
    CharSequence sequence;
    try
    {
      sequence = (CharSequence) joined;
    }
    catch (ClassCastException e)
    {
      throw new WrongType(e, "string->symbol", 1, joined);
    }
    return misc.string$To$Symbol(sequence);
  }

  /**
   * Body run by nullValueThunk.
   */
  static Object nullValueBody()
  {
    return null;
  }

  /**
   * Entry point for Runnable. It runs run(CallContext) with its output sent to a VoidConsumer,
   * captures any failure instead of throwing, and hands that failure and the original consumer to
   * ModuleBody.runCleanup.
   */
  @Override
  public void run()
  {
    CallContext localCallContext = CallContext.getInstance();
    Consumer localConsumer = localCallContext.consumer;
    // Saving the consumer before replacing it lets runCleanup receive the caller's original
    // consumer.
    localCallContext.consumer = VoidConsumer.instance;
    Throwable failure;
    try
    {
      run(localCallContext);
      failure = null;
    }
    catch (Throwable thrown)
    {
      failure = thrown;
    }
    ModuleBody.runCleanup(localCallContext, failure, localConsumer);
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    // The unchecked cast to T lets any Throwable escape without being declared. The method never
    // returns normally; its RuntimeException return type only lets callers write throw
    // rethrow$(...).
    throw (T) thrown;
  }
}

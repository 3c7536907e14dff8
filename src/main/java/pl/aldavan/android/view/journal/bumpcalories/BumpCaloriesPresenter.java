/*
 * Validates a new journal entry and sends it to the API. The activity pushes field text into the
 * subjects through the public observers, and add clicks into addClicksSubject. Each click turns
 * the latest name, parsed numbers and selected day into a BumpCaloriesRequest. If every value is
 * zero, the request only triggers allFieldsEmpty; values over the limit are reported per field.
 * Valid requests go to apiService on the network scheduler. Results come back on the UI scheduler,
 * split into success and error, with a progress flag around each call.
 */
package pl.aldavan.android.view.journal.bumpcalories;

import com.qualarel.rx.ObservableExtensions;
import com.qualarel.rx.ResponseOrError;
import com.qualarel.rx.dagger.NetworkScheduler;
import com.qualarel.rx.dagger.UiScheduler;
import com.qualarel.rx.functions.Functions1;
import com.qualarel.rx.functions.Functions2;
import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;
import com.google.common.primitives.Floats;

import java.util.Calendar;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.BumpCaloriesRequest;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func1;
import rx.functions.Func6;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class BumpCaloriesPresenter
{
  private static final int MAX_VALUE = 10000;
  @Nonnull
  public final Observable<Object> addClickObservable;
  @Nonnull
  private final PublishSubject<Object> addClicksSubject = PublishSubject.create();
  @Nonnull
  public final Observer<Object> addClicksObserver;
  @Nonnull
  public final Observable<Throwable> addErrorObservable;
  @Nonnull
  public final Observable<Object> addSuccessObservable;
  @Nonnull
  public final Observable<Object> allFieldsEmptyObservable;
  @Nonnull
  private final PublishSubject<CharSequence> caloriesSubject = PublishSubject.create();
  @Nonnull
  public final Observer<CharSequence> caloriesObserver;
  @Nonnull
  private final PublishSubject<CharSequence> carbohydratesSubject = PublishSubject.create();
  @Nonnull
  public final Observer<CharSequence> carbohydratesObserver;
  @Nonnull
  private final PublishSubject<CharSequence> fatsSubject = PublishSubject.create();
  @Nonnull
  public final Observer<CharSequence> fatsObserver;
  /**
   * Unlike the numeric subjects, this one keeps its last name. The request stream cannot emit
   * until a name has arrived, because the name has no startWith value.
   */
  @Nonnull
  private final BehaviorSubject<CharSequence> portionNameSubject = BehaviorSubject.create();
  @Nonnull
  public final Observer<CharSequence> portionNameObserver;
  @Nonnull
  public final Observable<Boolean> progressObservable;
  @Nonnull
  private final PublishSubject<CharSequence> proteinsSubject = PublishSubject.create();
  @Nonnull
  public final Observer<CharSequence> proteinsObserver;
  /**
   * Field initializers run before the constructor body and after the subjects they read. This
   * emits true on an add click while the latest calories are above 10000, and again on each later
   * edit that stays above it. For example, 12000 followed by a click gives true; 500 gives
   * nothing.
   */
  @Nonnull
  public final Observable<Boolean> tooHighCaloriesValueObservable = this.caloriesSubject.map(tryParseFloat()).compose(combineTooHighValueWithAddClicksSubject());
  @Nonnull
  public final Observable<Boolean> tooHighCarbohydratesValueObservable = this.carbohydratesSubject.map(tryParseFloat()).compose(combineTooHighValueWithAddClicksSubject());
  @Nonnull
  public final Observable<Boolean> tooHighFatsValueObservable = this.fatsSubject.map(tryParseFloat()).compose(combineTooHighValueWithAddClicksSubject());
  @Nonnull
  public final Observable<Boolean> tooHighProteinsValueObservable = this.proteinsSubject.map(tryParseFloat()).compose(combineTooHighValueWithAddClicksSubject());
  
  @Inject
  public BumpCaloriesPresenter(@Nonnull final ApiService apiService, @NetworkScheduler @Nonnull final Scheduler networkScheduler, @UiScheduler @Nonnull Scheduler uiScheduler, @Nonnull UserPreferencesDao userPreferencesDao)
  {
    // The observers and addClickObservable are the subjects themselves, exposed under narrower
    // types.
    this.addClicksObserver = this.addClicksSubject;
    this.portionNameObserver = this.portionNameSubject;
    this.caloriesObserver = this.caloriesSubject;
    this.carbohydratesObserver = this.carbohydratesSubject;
    this.proteinsObserver = this.proteinsSubject;
    this.fatsObserver = this.fatsSubject;
    this.addClickObservable = this.addClicksSubject;
    // withLatestFrom drops any click that comes before both a portion name and
    // timeInSecondsObservable have emitted. The numbers start at 0, so empty fields never block a
    // click. For each click, secondParam keeps only the request that was built.
    Observable<BumpCaloriesRequest> bumpCaloriesObservable = this.addClicksSubject.withLatestFrom(Observable.combineLatest(this.portionNameSubject.map(Functions1.toStringFunction()), this.caloriesSubject.map(tryParseFloat()).startWith(0.0F), this.carbohydratesSubject.map(tryParseFloat()).startWith(0.0F), this.proteinsSubject.map(tryParseFloat()).startWith(0.0F), this.fatsSubject.map(tryParseFloat()).startWith(0.0F), userPreferencesDao.timeInSecondsObservable, new Func6<String, Float, Float, Float, Float, Long, BumpCaloriesRequest>()
    {
      @Override
      public BumpCaloriesRequest call(String portionName, Float calories, Float carbohydrates, Float proteins, Float fats, Long timeInSeconds)
      {
        // Selected day (year, month, day of month) with the current time of day
        Calendar currentDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(timeInSeconds * 1000L);
        // The three-argument set leaves the hour, minute, second and millisecond of currentDate as
        // they were.
        currentDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        // Dividing by 1000 turns milliseconds back into whole seconds, for example 86,400,500 ms
        // becomes 86,400.
        return new BumpCaloriesRequest(portionName, calories, carbohydrates, proteins, fats, currentDate.getTimeInMillis() / 1000L);
      }
    }), Functions2.secondParam()).compose(ObservableExtensions.behaviorRefCount());
    this.allFieldsEmptyObservable = bumpCaloriesObservable.filter(new Func1<BumpCaloriesRequest, Boolean>()
    {
      @Override
      public Boolean call(BumpCaloriesRequest request)
      {
        // The test is an exact zero check, and blank fields parse to 0. With all four fields blank
        // this emits, and the request filter below rejects the same request.
        return (request.calories == 0.0F) && (request.carbohydrates == 0.0F) && (request.proteins == 0.0F) && (request.fats == 0.0F);
      }
    }).map(Functions1.toObject());
    // Only named requests within the limit and with at least one non-zero value are sent
    Observable<BumpCaloriesRequest> bumpCaloriesRequestObservable = bumpCaloriesObservable.filter(new Func1<BumpCaloriesRequest, Boolean>()
    {
      @Override
      public Boolean call(BumpCaloriesRequest request)
      {
        // Example: name "Toast", calories "250" and the rest blank gives (250, 0, 0, 0), which
        // passes. Calories "12000" fail the limit here and are reported by
        // tooHighCaloriesValueObservable instead. A value of exactly 10000 passes.
        return (!request.portionName.isEmpty()) && (request.calories <= MAX_VALUE) && (request.carbohydrates <= MAX_VALUE) && (request.proteins <= MAX_VALUE) && (request.fats <= MAX_VALUE) && ((request.calories != 0.0F) || (request.carbohydrates != 0.0F) || (request.proteins != 0.0F) || (request.fats != 0.0F));
      }
    });
    // switchMap drops the subscription to a call still running when a newer valid request arrives,
    // so only the latest request's outcome is emitted. Results are then moved to uiScheduler.
    Observable<ResponseOrError<Object>> addResponseOrErrorObservable = bumpCaloriesRequestObservable.switchMap(new Func1<BumpCaloriesRequest, Observable<ResponseOrError<Object>>>()
    {
      @Override
      public Observable<ResponseOrError<Object>> call(BumpCaloriesRequest bumpCaloriesRequest)
      {
        // The call is subscribed on networkScheduler, and its outcome is wrapped as a
        // ResponseOrError.
        return apiService.bumpCalories(bumpCaloriesRequest).subscribeOn(networkScheduler).compose(ResponseOrError.toResponseOrErrorObservable());
      }
    }).compose(ObservableExtensions.behaviorRefCount()).observeOn(uiScheduler);
    this.addErrorObservable = addResponseOrErrorObservable.compose(ResponseOrError.onlyError());
    this.addSuccessObservable = addResponseOrErrorObservable.compose(ResponseOrError.onlySuccess());
    // The flag turns true when a valid request leaves and false when its response or error
    // arrives. Clicks rejected by the filter never change it.
    this.progressObservable = Observable.merge(bumpCaloriesRequestObservable.map(Functions1.returnTrue()), addResponseOrErrorObservable.map(Functions1.returnFalse()));
  }
  
  private Func1<Float, Boolean> isTooHighValue()
  {
    return new Func1<Float, Boolean>()
    {
      @Override
      public Boolean call(Float value)
      {
        // NaN from an unparseable number does not count as too high, and the limit is
        // exclusive.
        return (value != null) && (value > MAX_VALUE);
      }
    };
  }
  
  @Nonnull
  private Observable.Transformer<CharSequence, Boolean> combineWithAddClicksSubject()
  {
    return new Observable.Transformer<CharSequence, Boolean>()
    {
      @Override
      public Observable<Boolean> call(Observable<CharSequence> charSequenceObservable)
      {
        return Observable.combineLatest(BumpCaloriesPresenter.this.addClicksSubject, charSequenceObservable.map(Functions1.isNullOrEmpty()).startWith(true), Functions2.secondParam()).filter(Functions1.isTrue());
      }
    };
  }
  
  @Nonnull
  private Observable.Transformer<Float, Boolean> combineTooHighValueWithAddClicksSubject()
  {
    return new Observable.Transformer<Float, Boolean>()
    {
      @Override
      public Observable<Boolean> call(Observable<Float> value)
      {
        // This uses the same addClicksSubject as the request stream, so no field is reported
        // before the first add click.
        return Observable.combineLatest(BumpCaloriesPresenter.this.addClicksSubject, value.map(BumpCaloriesPresenter.this.isTooHighValue()), Functions2.secondParam()).filter(Functions1.isTrue());
      }
    };
  }
  
  @Nonnull
  private Func1<CharSequence, Float> tryParseFloat()
  {
    return new Func1<CharSequence, Float>()
    {
      @Override
      public Float call(CharSequence text)
      {
        // Empty text counts as 0. Text that is not a number, for example "12,5" or ".", gives NaN,
        // which fails every check, so a click with it sends nothing; "12.5" gives 12.5.
        if (Strings.isNullOrEmpty(text.toString())) {
          return 0.0F;
        }
        return MoreObjects.firstNonNull(Floats.tryParse(text.toString()), Float.NaN);
      }
    };
  }
}

package core

import android.app.Application
import android.content.Context
import app.auth.injection.AuthComponentProvider
import app.clientconfig.SonicRepository
import app.di4.WatchLunaModule
import app.factory.LunaSdkModule
import app.context.ResourceProvider
import app.di5.AppModule
import app.di5.FirestoreModule
import app.di5.ImageFormatterModule
import app.di5.PostsModule
import app.environment3.EnvironmentManager
import app.environment3.EnvironmentUrls
import app.imageformat.ImageFormatter
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import dagger.Module
import dagger.Provides
import image.loading.ImageLoader
import image.loading.ImageLoaderFactory
import javax.inject.Named
import javax.inject.Singleton
import sonic.SonicUserRepository
import sonic.SonicUserRepositoryImpl

/**
 * The application's part of CoreComponent: hands the app.di5 modules their inputs (the application;
 * the environment comes from the configurations component).
 */
@Module
class CoreModule(application: Application) {

    private val appModule = AppModule(application)
    private val firestoreModule = FirestoreModule()
    private val imageFormatterModule = ImageFormatterModule()
    private val postsModule = PostsModule()

    @Provides
    fun provideContext(): Context = appModule.provideContext()

    @Provides
    @Singleton
    fun provideResourceProvider(context: Context): ResourceProvider = appModule.createEnvironmentResolver(context)

    @Provides
    @Singleton
    fun provideFirestore(environmentManager: EnvironmentManager, context: Context): FirebaseFirestore =
        firestoreModule.provideFirestore(environmentManager, context)

    @Provides
    @Singleton
    fun provideStorage(environmentManager: EnvironmentManager, context: Context, urls: EnvironmentUrls): FirebaseStorage =
        firestoreModule.provideStorage(environmentManager, context, urls)

    @Provides
    @Named(RACES)
    fun provideRacesCollection(firestore: FirebaseFirestore): CollectionReference =
        firestoreModule.provideRacesCollection(firestore)

    @Provides
    @Named(POSTS)
    fun providePostsCollection(firestore: FirebaseFirestore): CollectionReference =
        postsModule.providePostsCollection(firestore)

    @Provides
    @Named(PROFILES)
    fun provideProfilesCollection(firestore: FirebaseFirestore): CollectionReference =
        firestoreModule.provideProfilesCollection(firestore)

    @Provides
    @Named(PUBLIC_PROFILES)
    fun providePublicProfilesCollection(firestore: FirebaseFirestore): CollectionReference =
        firestoreModule.providePublicProfilesCollection(firestore)

    @Provides
    fun provideImageFormatter(context: Context): ImageFormatter = imageFormatterModule.provideImageFormatter(context)

    @Provides
    @Singleton
    fun provideImageLoader(): ImageLoader = ImageLoaderFactory.create()

    /**
     * The Sonic client lives in the app's own Koin graph (KoinSetup, which the application's start
     * builds; no global Koin is started); it is looked up when the repository is first asked for.
     * Luna's start sets it up and hands it the signed-in rider's token: a read before the Watch tab
     * ever started Luna (the menu's language pick) starts it first, through the Luna wrapper that the
     * Watch tab's graph builds (WatchLunaModule), as the watch pages' config read does (LunaConfigRoute).
     */
    @Provides
    @Singleton
    fun provideSonicUserRepository(context: Context, environmentManager: EnvironmentManager, urls: EnvironmentUrls): SonicUserRepository {
        val luna by lazy {
            val application = context.applicationContext as Application
            val lunaSdk = LunaSdkModule().provideLunaSdk()
            val auth = (application as AuthComponentProvider).getAuthComponent()
            WatchLunaModule.provideLunaWrapper(application, lunaSdk, environmentManager, auth.getFirebaseIdRepo(),
                WatchLunaModule.provideSessionManager(application, lunaSdk, urls), auth.getTermsRepository())
        }
        return SonicUserRepositoryImpl({ luna.initialise() }) { app.di11.KoinSetup.koin.get<SonicRepository>() }
    }

    companion object {
        const val RACES = "races"
        const val POSTS = "posts"
        const val PROFILES = "profiles"
        const val PUBLIC_PROFILES = "publicProfiles"
    }
}

/*
 * Starts the Spring Boot backend. Unless testMode is set, it also runs a one-time startup
 * sequence: it applies the configured server IP to BackendConnector, registers a shutdown hook
 * that calls CheckWS.killLabelWs and checks the label web service on labelwsPort. It then fills
 * the caches through Scheduler and refreshes the file watcher. The class also registers a CORS
 * mapping for all paths and a shared RestTemplate bean.
 */
package com.telriza.vision.backend;

import com.telriza.vision.backend.geolabelws.CheckWS;
import com.telriza.vision.backend.geolabelws.soapconfig.SoapClient;
import com.telriza.vision.backend.service.Scheduler;
import com.telriza.vision.backend.service.configuration.ServerPropertyConfigurationService;
import com.telriza.vision.backend.service.filewatcher.FileWatcherService;
import com.telriza.vision.backend.service.history.shipment.ShipmentCacheService;
import com.telriza.vision.backend.service.serverconnection.BackendConnector;
import com.telriza.vision.shared.client.config.ServerPropertyBeanDTO;

import de.bt.BackendUtils.shared.utils.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.core.env.Environment;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@SpringBootApplication
public class LabelPrintApplication {

  private final static Logger logger = LoggerFactory.getLogger(LabelPrintApplication.class);
  @Autowired
  Environment environment;
  @Autowired
  private FileWatcherService fileWatcherService;
  @Autowired
  private Scheduler cacheScheduler;
  @Autowired
  private ShipmentCacheService shipmentCacheService;
  @Autowired
  private ServerPropertyConfigurationService serverPropertyConfigurationService;
  /**
   * Defaults to false when the testMode property is absent; when true, the whole startup sequence
   * is skipped and only the start line is logged.
   */
  @Value("${testMode:false}")
  private boolean testMode;
  @Value("${labelws.port:8099}")
  private String labelwsPort;
  @Autowired
  private SoapClient soapClient;


  public static void main(final String[] args) {
    SpringApplication.run(LabelPrintApplication.class, args);
  }

  @Bean
  CommandLineRunner startup() {
    // Spring Boot calls this once after the context is ready. Any exception other than the one
    // caught around setServerIP escapes run and makes application startup fail.
    return new CommandLineRunner() {
      @Override
      public void run(final String... args) throws Exception {
        // environment.getProperty returns null for an unset key, so this line can log null:null.
        logger.info("ServerStarted@AWT, Server is running on " + environment.getProperty("server.address") + ":" + environment.getProperty("server.port"));
        if(!testMode){
          ServerPropertyBeanDTO serverConfig = serverPropertyConfigurationService.getServerProperty();
          // Without a server IP the connector is left unset and startup goes on; a failure while
          // setting it is only logged.
          if(StringUtils.isEmpty(serverConfig.getServerIp())){
            logger.info("araneorIP is not configured!!!");
          }
          else {
            try {
              BackendConnector.setServerIP(serverConfig);
            } catch (final Exception e) {
              logger.error("failed to init proxy config", e);
            }
          }
          // Registered before the label web service check, so a JVM shutdown from here on still
          // calls killLabelWs.
          Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            logger.info("Server -> onShutdown() called");
            CheckWS.killLabelWs();
          }));
          CheckWS.checkGeoLabelWebService(labelwsPort, soapClient);
          shipmentCacheService.checkSequenceAfterDueToSpringBootUpgrade();

          // These loads run one after another on the startup thread, each finishing before the
          // file watcher is refreshed.
          cacheScheduler.loadIsoCountryCodes();
          cacheScheduler.loadDelisIntoStaticVar();
          cacheScheduler.cachePudoShops();
          cacheScheduler.buildLocalParcelNumberCache();
          fileWatcherService.refresh();

          // uploadRemaining runs on its own thread, so startup does not wait for it and it
          // overlaps the last two steps; an exception there ends only that thread.
          new Thread(() -> shipmentCacheService.uploadRemaining()).start();
          cacheScheduler.loadExpressRuleBase();
          cacheScheduler.deleteOldEntries();
        }
      }
    };
  }

  @Bean
  public WebMvcConfigurer corsConfigurer() {
    return new WebMvcConfigurerAdapter() {
      @Override
      public void addCorsMappings(final CorsRegistry registry) {
        // only the web client's development server runs on another origin
        registry.addMapping("/**")
          .allowedOrigins("http://127.0.0.1:8888", "http://localhost:8888");
      }
    };
  }

  /**
   * One RestTemplate with default settings, shared by every bean that injects it.
   */
  @Bean
  public RestTemplate restTemplate() {
    return new RestTemplate();
  }
}

/*
 * Declares the Spring beans the module needs: an H2 in-memory database built from schema.sql, a
 * MyBatis session factory and template over it, a transaction manager on the same data source, and
 * a cache key generator. Component scanning of com.lc.ibps adds the annotated classes, such as the
 * iCache bean and AppUtil, and app.properties supplies settings read through the environment.
 * Class-based transaction proxies keep transactional beans typed as their own classes, so they can
 * be fetched by class.
 */
package com.lc.ibps;

import com.lc.ibps.api.base.cache.CacheKey;
import com.lc.ibps.api.base.cache.ICacheKeyGenerator;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * The module's wiring: open it with new AnnotationConfigApplicationContext(AppConfig.class).
 */
@Configuration
@ComponentScan("com.lc.ibps")
@PropertySource("classpath:app.properties")
@EnableTransactionManagement(proxyTargetClass = true)
public class AppConfig {
	@Bean
	public DataSource dataSource() {
		// A unique name gives each context its own database, so a context opened later in the same
		// JVM starts from a fresh schema without rows from earlier contexts.
		return new EmbeddedDatabaseBuilder().generateUniqueName(true).setType(EmbeddedDatabaseType.H2)
				.addScript("schema.sql").build();
	}

	@Bean
	public SqlSessionFactoryBean sqlSessionFactory(DataSource dataSource) {
		SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
		factory.setDataSource(dataSource);
		// Only this one mapper file is loaded, so every statement the DAOs name by namespace and
		// id must be defined in it.
		factory.setMapperLocations(new ClassPathResource("mapper/MessageTemplate.xml"));
		return factory;
	}

	@Bean
	public SqlSessionTemplate sqlSessionTemplate(SqlSessionFactory sqlSessionFactory) {
		return new SqlSessionTemplate(sqlSessionFactory);
	}

	@Bean
	public DataSourceTransactionManager transactionManager(DataSource dataSource) {
		// Built on the same dataSource bean, so transactions span the connections the
		// SqlSessionTemplate uses.
		return new DataSourceTransactionManager(dataSource);
	}

	@Bean
	public ICacheKeyGenerator cacheKeyGenerator() {
		// Each key string becomes a CacheKey that holds it unchanged.
		return CacheKey::new;
	}
}
